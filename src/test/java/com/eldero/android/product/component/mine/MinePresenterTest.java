/*
 * Drives the mine presenter's avatar upload against a local portal server that refuses the method,
 * and checks the refusal reaches the view as a message rather than as a new avatar URL. The
 * anonymous view stores only the two callbacks the test reads, and the shared await helper polls
 * them. The gateway URL is a static that is pointed at the server for the test and restored
 * afterwards.
 */
package com.eldero.android.product.component.mine;

import static com.eldero.android.product.component.message.MessageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.gateway.AppConfig;
import app.gateway.ServerAddress;
import portal.server.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MinePresenterTest {
    private String message;
    private String avatar;

    /**
     * Only onAvatarUploaded and showMessage record anything; the other callbacks are empty because
     * this test never inspects them.
     */
    private final MineContract.View view = new MineContract.View() {
        public void onUserInfoLoaded(UserInfoBean userInfo) { }
        public void onAvatarUploaded(String avatarUrl) { avatar = avatarUrl; }
        public void onLightAppsLoaded(List<LightAppBean> lightApps) { }
        public void onSubmitResult(String result, String orderNo, String medalId) { }
        public void onMedalsLoaded(List<WearingMedalBean> medals) { }
        public void showMessage(String msg) { message = msg; }
    };

    /** 网关拒绝上传（404 未知方法）：页面收到失败消息，不当作新头像 */
    @Test
    public void refusedUploadReachesTheFailure() throws Exception {
        // Port 0 lets the server choose a free port, and baseUrl() reports the one it got.
        PortalServer server = PortalServer.start(0);
        try {
            AppConfig.gatewayUrl = server.baseUrl() + "gateway/";
            File picture = File.createTempFile("head", ".jpg");
            Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
            MinePresenter presenter = new MinePresenter();
            presenter.attachView(view);
            // The presenter is attached to the view before the upload, so the result has a view to
            // be delivered to.
            presenter.uploadHeadPic("u13800000000", picture);
            // Waiting for either field means a wrong success also ends the wait and is caught by
            // the assertions, instead of turning into a timeout.
            await(() -> message != null || avatar != null);
            assertEquals("未知方法：uploadheadpic", message);
            assertNull(avatar);
        } finally {
            // Restored in finally so later tests in the same JVM never keep calling a server that
            // has been stopped.
            AppConfig.gatewayUrl = ServerAddress.gatewayUrl();
            server.stop();
        }
    }
}
