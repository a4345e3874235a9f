/*
 * Wraps an attachments object that holds a list of image strings, matching the sample JSON in the
 * comment, and exposes only the outer object through plain accessors.
 */
package com.nordavex.myfragment.Forum.bean;

import java.util.List;

public class ForSecBean {

    /**
     * attachments : {"imagelist":[]}
     */

    private AttachmentsEntity attachments;

    public void setAttachments(AttachmentsEntity attachments) {
        this.attachments = attachments;
    }

    public AttachmentsEntity getAttachments() {
        return attachments;
    }

    public class AttachmentsEntity {
        private List<String> imagelist;
    }
}
