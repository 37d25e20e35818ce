package com.tz.gg.zz.citypicker.bean;

/** Posted on EventBus when the city picker closes. */
public class CpCloseEvent {
}
