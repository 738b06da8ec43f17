package com.jalmezo.android.stackfallball.reward.base.stat.bean;

// The JSON body the stat server answers with; content is the DES-encrypted payload.

public class ResponseDTO {

    // 结果码，成功为 20000
    public int code;

    // 是否成功
    public boolean success;

    // 加密内容
    public String content;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
