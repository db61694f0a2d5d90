// Stand-in for ShareSDK OnekeyShare's cn.sharesdk.onekeyshare.OnekeyShareTheme (not served by any registry).
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC, SKYBLUE
}
