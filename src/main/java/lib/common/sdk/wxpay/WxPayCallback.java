package lib.common.sdk.wxpay;

/**
 * The caller of a WeChat payment. The outcome itself goes to the AuthListener given to
 * {@link WxPayHelper#pay}; this type adds no callbacks of its own.
 */
public interface WxPayCallback {
}
