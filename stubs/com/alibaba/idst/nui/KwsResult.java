// Stand-in for the Alibaba NUI speech SDK's wake-word result (not served); the plugins never read it.
package com.alibaba.idst.nui;

public class KwsResult {
}
