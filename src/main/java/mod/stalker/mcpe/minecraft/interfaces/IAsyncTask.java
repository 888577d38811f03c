/*
 * Callback that receives a finished list of RSSEntry items, with a separate argument-free
 * onConnectionInternet call.
 */
package mod.stalker.mcpe.minecraft.interfaces;

import java.util.List;

import mod.stalker.mcpe.minecraft.models.rss.RSSEntry;

public interface IAsyncTask {
    void onLoadFinished(List<RSSEntry> list);

    void onConnectionInternet();
}
