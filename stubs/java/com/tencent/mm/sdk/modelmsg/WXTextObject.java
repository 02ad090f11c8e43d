// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk), which no registry serves:
// the text content of a shared message.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject {
    public String text;
}
