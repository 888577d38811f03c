/*
 * Downloads and parses an RSS feed on a background thread, then hands the entry list, or a
 * connection-failure signal, to a callback on the UI thread.
 */
package mod.stalker.mcpe.minecraft.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URL;
import java.util.List;

import mod.stalker.mcpe.minecraft.interfaces.IAsyncTask;
import mod.stalker.mcpe.minecraft.models.rss.RSSEntry;

import org.xml.sax.InputSource;

public class RssAsyncTask extends AsyncTask<Void, Void, List<RSSEntry>> {
    private URL url;
    private RSSParser parser;
    private String urlStr;
    private IAsyncTask asyncTask;
    private Exception exception = null;
    private Context context;

    public RssAsyncTask() {
    }

    public RssAsyncTask(String urlStr, IAsyncTask asyncTask, Context context) {
        this.urlStr = urlStr;
        this.asyncTask = asyncTask;
        this.context = context;
    }

    @Override
    protected List<RSSEntry> doInBackground(Void... voids) {
        List<RSSEntry> rssEntryList = null;

        try {
            parser = new RSSParser();
            url = new URL(urlStr);
            rssEntryList = parser.parse(new InputSource(url.openStream()));
        } catch (Exception e) {
            // Any failure (bad URL, network or parse error) is stored rather than thrown, so
            // onPostExecute can report it on the UI thread.
            exception = e;
        }

        return rssEntryList;
    }

    @Override
    protected void onPostExecute(List<RSSEntry> rssEntryList) {
        // Any stored exception, even a parse error, is reported as a connection problem, and the
        // null list is not passed on.
        if (exception == null)
            asyncTask.onLoadFinished(rssEntryList);
        else
            asyncTask.onConnectionInternet();
    }
}
