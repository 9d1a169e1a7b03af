package com.bridatra.chat.ui.report;

/**
 * One report reason and whether it is picked.
 */
public class ReportEntity {
    public CharSequence title;
    public boolean check;

    public ReportEntity(CharSequence title) {
        this.title = title;
    }
}
