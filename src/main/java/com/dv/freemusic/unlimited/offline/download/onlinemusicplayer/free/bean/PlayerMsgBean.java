package com.dv.freemusic.unlimited.offline.download.onlinemusicplayer.free.bean;

/**
 * An EventBus message: a name and an optional payload.
 */
public class PlayerMsgBean {
    public String msg;
    public Object obj;

    public PlayerMsgBean(String msg, Object obj) {
        this.msg = msg;
        this.obj = obj;
    }
}
