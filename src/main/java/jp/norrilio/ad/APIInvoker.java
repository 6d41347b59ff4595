package jp.norrilio.ad;

/**
 * Handle of an ad view's API connection; the views only keep a reference to it.
 */
public class APIInvoker {
}
