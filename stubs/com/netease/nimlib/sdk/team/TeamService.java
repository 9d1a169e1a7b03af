// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: team service; this server holds no teams.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class TeamService {
    /**
     * Read receipts exist only for team messages, and no team exists on this server, so there is nothing to refresh.
     */
    public void refreshTeamMessageReceipt(List<IMMessage> messages) {
    }
}
