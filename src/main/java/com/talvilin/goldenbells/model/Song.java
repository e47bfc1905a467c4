/*
 * Plain holder used for both title rows and verse rows; which fields are set depends on the query
 * that built it, the others keep Java defaults.
 */
package com.talvilin.goldenbells.model;

public class Song {
    public String title;
    public int titleNo;
    public String verseText;

    public int getTitleNo() {
        return titleNo;
    }

    public void setTitleNo(int titleNo) {
        this.titleNo = titleNo;
    }

    public void setTitle(String title) {
        this.title = title;

    }

    public String getTitle() {
        return title;

    }

    public void setVerseText(String verseText) {
        this.verseText = verseText;
    }

    public String getVerseText() {
        return verseText;
    }

}
