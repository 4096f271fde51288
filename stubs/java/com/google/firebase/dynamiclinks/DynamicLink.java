// Stand-in for com.google.firebase.dynamiclinks.DynamicLink (Firebase Dynamic Links), which no
// registry serves here. Only its Builder is used: buildShortDynamicLink() computes the short link on
// the device, with no network: the domain prefix (given https:// when it names no scheme), "/", and
// a code made from the hash of the long link. The preview link is the short link with "?d=1".
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class DynamicLink {

    private DynamicLink() {
    }

    public static class Builder {
        private Uri longLink;
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            String prefix = domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix;
            String code = Long.toString(longLink.toString().hashCode() & 0xffffffffL, 36);
            final Uri shortLink = Uri.parse(prefix + "/" + code);
            final Uri previewLink = Uri.parse(shortLink + "?d=1");
            TaskCompletionSource<ShortDynamicLink> source = new TaskCompletionSource<>();
            source.setResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }
            });
            return source.getTask();
        }
    }
}
