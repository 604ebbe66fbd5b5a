/*
 * Holds one row of the weight history list as HistoryFragment fills it: title carries the record
 * date, genre the weight text followed by a space and the unit, and year the difference from the
 * previous record as text. It also holds sno, the start-weight flag and notes, all as plain fields
 * with getters and setters and no checks.
 */
package com.ixvonex.weightTracker.model;

public class Movie {
    private String title, genre;
    private String year;
    private int sno;
    private int isStartWeight;
    private String notes;

    public Movie() {
    }

    public Movie(int sno, String title, String genre, String year, int isStartWeight, String noted) {
        this.title = title;
        this.genre = genre;
        this.year = year;
        this.sno = sno;
        this.isStartWeight = isStartWeight;
        this.notes = noted;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public int getSno() {
        return sno;
    }

    public void setSno(int sno) {
        this.sno = sno;
    }

    /**
     * Returns the int flag, not a boolean; HistoryFragment sets it to 0, 1 or the value passed in.
     */
    public int isStartWeight() {
        return isStartWeight;
    }

    public void setStartWeight(int startWeight) {
        isStartWeight = startWeight;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
