package com.eldero.android.product.tianjin.AliFace.qrcode.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.R;
import com.eldero.android.product.tianjin.AliFace.qrcode.camera.CameraManager;
import com.eldero.android.product.tianjin.AliFace.qrcode.decode.DecodeThread;
import app.scan.viewfinder.ViewfinderCallbackAdapter;

import com.google.zxing.Result;

 /**
 * This class handles all the messaging which comprises the state machine for
 * capture.
 */
public final class CaptureActivityHandler extends Handler
{

	private static final String TAG = CaptureActivityHandler.class
			.getSimpleName();

	private final TjQRWithOCRActivity activity;
	private final DecodeThread decodeThread;
	private State state;
	private final CameraManager cameraManager;

	public enum State
	{
		PREVIEW, SUCCESS, DONE
	}

	public CaptureActivityHandler(TjQRWithOCRActivity activity,
			CameraManager cameraManager)
	{
		this.activity = activity;
		decodeThread = new DecodeThread(activity,
				new ViewfinderCallbackAdapter(activity.getViewfinderView()));
		decodeThread.start();
		// Starting in SUCCESS lets the restartPreviewAndDecode call below pass its guard and
		// request the first frame. Starting in PREVIEW would request none.
		state = State.SUCCESS;

		// Start ourselves capturing previews and decoding.
		this.cameraManager = cameraManager;
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message)
	{
		if (message.what == R.id.decode_succeeded)
		{
			state = State.SUCCESS;

			// A decode_succeeded message must carry a Result in obj.
			activity.handleDecodeResult((Result) message.obj);
		}
		else if (message.what == R.id.decode_failed)
		{
			// When one decode fails, start another.
			state = State.PREVIEW;
			// A failed decode asks for the next frame directly, without redrawing the viewfinder.
			// This loop runs until a decode succeeds or quit is sent.
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

	public void quitSynchronously()
	{
		state = State.DONE;
		cameraManager.stopPreview();
		// DONE is set first, so restartPreviewAndDecode does nothing after shutdown. Results the
		// decode thread posted before stopping are removed at the end.
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try
		{
			// Wait at most half a second
			decodeThread.join(500L);
		}
		catch (InterruptedException e)
		{
			// continue
		}

		// Be absolutely sure we don't send any queued up messages
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	public final void restartPreviewAndDecode()
	{
		// A frame is requested only when leaving SUCCESS, so repeated calls while in PREVIEW never
		// queue a second request.
		if (state == State.SUCCESS)
		{
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			activity.refreshViewfinder();
		}
	}

}
