// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk), which no registry serves:
// a shared message (its content object and a description).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public Object mediaObject;
    public String description;
}
