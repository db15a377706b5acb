package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.AsyncTask;

/**
 * One request of AdInitializer, run in the background with (listener, provider): while the session
 * is closed it waits for it ($5$4 sends it again when the session opens); otherwise the provider
 * makes the call and the listener hears of the reply on the main thread ($5$5), or of its absence
 * ($5$2).
 */
final class AdInitializer$5 extends AsyncTask<Object, Object, Object> {
    final AdInitializer owner;

    AdInitializer$5(AdInitializer owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        ResultListener2 request = (ResultListener2) params[0];
        AdInitializer.ResultProvider provider = (AdInitializer.ResultProvider) params[1];
        AdSessionHelper session = AdInitializer.sessionOf(this.owner);
        if (!session.isOpen()) {
            session.addListener(new AdInitializer$5$4(this, request, provider));
            return null;
        }
        Response result = provider.getResult();
        if (result != null) {
            TaskRunner.post(new AdInitializer$5$5(request, result));
        } else {
            TaskRunner.post(new AdInitializer$5$2(result, request));
        }
        return null;
    }
}
