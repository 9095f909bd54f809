package lib.business.face.model;

/**
 * 人脸核验（KS）的 Model：核验请求由 KSFacePresenter 直接发出，这里没有成员。
 */
public class KSFaceModel {
}
