// Stand-in for the electronic social security card SDK's result listener (not served).
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
