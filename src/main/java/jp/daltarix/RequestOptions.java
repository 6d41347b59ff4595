package jp.daltarix;

/**
 * Options of one ad request; the requests use the defaults.
 */
public class RequestOptions {
}
