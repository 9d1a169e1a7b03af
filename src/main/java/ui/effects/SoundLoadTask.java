/*
 * Loads the same five sound resources twice into the player's SoundPool, storing the first set
 * under keys 1 to 5 in soundIds and the second under the same keys in alternateSoundIds. The two
 * copies give each key two distinct sample ids, which SoundPlayTask alternates between. It needs
 * player.soundPool and both maps to exist before run.
 */
package ui.effects;

import android.content.Context;

import app.res.AnimRes;

public class SoundLoadTask implements Runnable {
    public final SoundEffectPlayer player;
    public final Context context;

    public SoundLoadTask(SoundEffectPlayer player, Context context) {
        this.player = player;
        this.context = context;
    }

    @Override
    public void run() {
        // Keys are what playSound callers pass: 1 jump_up, 2 jump_down, 3 match_success, 4
        // get_gold, 5 jump.
        int id1 = player.soundPool.load(context, AnimRes.jump_up, 1);
        player.soundIds.put(1, id1);
        int id2 = player.soundPool.load(context, AnimRes.jump_down, 1);
        player.soundIds.put(2, id2);
        int id3 = player.soundPool.load(context, AnimRes.match_success, 1);
        player.soundIds.put(3, id3);
        int id4 = player.soundPool.load(context, AnimRes.get_gold, 1);
        player.soundIds.put(4, id4);
        int id5 = player.soundPool.load(context, AnimRes.jump, 1);
        player.soundIds.put(5, id5);

        int al1 = player.soundPool.load(context, AnimRes.jump_up, 1);
        player.alternateSoundIds.put(1, al1);
        int al2 = player.soundPool.load(context, AnimRes.jump_down, 1);
        player.alternateSoundIds.put(2, al2);
        int al3 = player.soundPool.load(context, AnimRes.match_success, 1);
        player.alternateSoundIds.put(3, al3);
        int al4 = player.soundPool.load(context, AnimRes.get_gold, 1);
        player.alternateSoundIds.put(4, al4);
        int al5 = player.soundPool.load(context, AnimRes.jump, 1);
        player.alternateSoundIds.put(5, al5);
    }
}
