/*
 * Shapes that Gson fills from the face-template JSON: tabs, each holding templates with an id,
 * name and image.
 */
package com.mc.cpyr.lib_camera.model

/** Face templates from the content server, by tab. */
class FaceData(val tabs: List<FaceTab>)

class FaceTab(val title: String, val templates: List<FaceTemplate>)

class FaceTemplate(val id: Long, val name: String, val image: String)
