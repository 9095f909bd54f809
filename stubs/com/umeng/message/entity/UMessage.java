// Stand-in for Umeng push's message (not served): the extras a notification carries.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public Map<String, String> extra;
}
