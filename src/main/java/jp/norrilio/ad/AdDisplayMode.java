/*
 * Lists how a controller presents its ad, chosen at creation.
 */
package jp.norrilio.ad;

enum AdDisplayMode {
    Exit, Optional, Icon, Icon2, IconText, Banner
}
