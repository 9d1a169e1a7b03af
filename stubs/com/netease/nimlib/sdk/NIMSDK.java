// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: static access to the services.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.team.TeamService;

public class NIMSDK {
    public static TeamService getTeamService() {
        return NIMClient.getService(TeamService.class);
    }
}
