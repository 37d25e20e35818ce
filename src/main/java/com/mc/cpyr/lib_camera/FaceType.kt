/*
 * The face effects the camera offers, each with a display label; the enum name, not the label, is
 * what goes to the face service and to events.
 */
package com.mc.cpyr.lib_camera

enum class FaceType(val value: String) {
    BACK_CHILDHOOD("Back to childhood"),
    SWAP_GENDER("Swap gender"),
    CARTOON("Cartoon"),
    AGE_CHANGE("Age change"),
    BACK_BOTOX("Botox"),
    BACK_MAKEUPFACE("Makeup"),
    BACK_GATHERING_LUCK("Gathering luck"),
    BACK_WISHES("Wishes")
}
