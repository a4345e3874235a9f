/*
 * Carries one attachment record from a thread view response, with one String field per key of the
 * sample above plus attachment, isimage and dateline. Every value, numeric ones included, is
 * stored and returned as text with no parsing, defaults or checks, so converting and null-checking
 * are up to the caller.
 */
package com.nordavex.myfragment.Forum.bean;

public class ViewthreadBean2 {

    /**
     * aid : 2
     * tid : 93
     * pid : 105
     * uid : 2
     * tablename : forum_attachment_7
     * downloads : 9
     * remote : 0
     * filename : b812c8fcc3ce36d3cf12b08ed2f4e0bb.jpg
     * filesize : 86150
     * width : 640
     * height : 640
     * picid : 0
     * attachimg : 1
     * ext : jpg
     * readperm : 0
     * price : 0
     * attachicon : image/jpeg.gif
     * attachsize : 84.13 KB
     * payed : 0
     * dbdateline : 1508141972
     * url : mobilecenter/source/plugin/goto2/attachments/forum/
     * thumb :
     * remote : 0
     * description : null
     * filename : b812c8fcc3ce36d3cf12b08ed2f4e0bb.jpg
     * imgalt :
     */

    private String aid;
    /**
     * Ids are text, so compare them with equals rather than ==.
     */
    private String tid;
    private String pid;
    private String uid;
    private String downloads;
    /**
     * The sample lists remote and filename twice; each maps to one field here, so only one value
     * is kept.
     */
    private String remote;
    private String filename;
    /**
     * Raw byte count, such as 86150 in the sample, while attachsize holds the same size formatted:
     * 86150 / 1024 = 84.13 KB.
     */
    private String filesize;
    /**
     * Pixel sizes are text, 640 by 640 in the sample; Integer.parseInt throws
     * NumberFormatException on null or empty text, so check before converting.
     */
    private String width;
    private String height;
    private String picid;
    private String attachimg;
    private String ext;
    private String readperm;
    private String price;
    private String attachicon;
    private String attachsize;
    private String payed;
    /**
     * Numeric text kept apart from dateline; this class converts neither to a time.
     */
    private String dbdateline;
    /**
     * Holds a directory-style path in the sample rather than a full location, and this class never
     * joins it with filename or attachment.
     */
    private String url;
    private String thumb;
    /**
     * May be null, as in the sample, and getDescription returns it unchanged.
     */
    private String description;
    private String imgalt;
    /**
     * attachment, isimage and dateline are absent from the sample, so they stay null whenever the
     * source lacks those keys.
     */
    private String attachment;
    private String isimage;
    private String dateline;

    /**
     * Setters and getters are plain field copies with no validation, trimming or conversion, so
     * null or any text is stored and returned as given.
     */
    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setAttachicon(String attachicon) {
        this.attachicon = attachicon;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setReadperm(String readperm) {
        this.readperm = readperm;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIsimage(String isimage) {
        this.isimage = isimage;
    }

    public void setImgalt(String imgalt) {
        this.imgalt = imgalt;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setPayed(String payed) {
        this.payed = payed;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setDbdateline(String dbdateline) {
        this.dbdateline = dbdateline;
    }

    public void setAttachimg(String attachimg) {
        this.attachimg = attachimg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setAttachsize(String attachsize) {
        this.attachsize = attachsize;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getDateline() {
        return dateline;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDescription() {
        return description;
    }

    public String getPid() {
        return pid;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getAttachicon() {
        return attachicon;
    }

    public String getRemote() {
        return remote;
    }

    public String getTid() {
        return tid;
    }

    public String getUid() {
        return uid;
    }

    public String getReadperm() {
        return readperm;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getPrice() {
        return price;
    }

    public String getIsimage() {
        return isimage;
    }

    public String getImgalt() {
        return imgalt;
    }

    public String getHeight() {
        return height;
    }

    public String getPayed() {
        return payed;
    }

    public String getExt() {
        return ext;
    }

    public String getDbdateline() {
        return dbdateline;
    }

    public String getAttachimg() {
        return attachimg;
    }

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    public String getWidth() {
        return width;
    }

    public String getAttachsize() {
        return attachsize;
    }

    public String getAid() {
        return aid;
    }

    public String getPicid() {
        return picid;
    }
}
