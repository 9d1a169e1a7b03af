// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: the profile the IM server keeps for an account.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
