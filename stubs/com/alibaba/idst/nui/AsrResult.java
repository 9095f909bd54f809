// Stand-in for the Alibaba NUI speech SDK's recognition result (not served): the result JSON text.
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;
}
