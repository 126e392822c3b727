/*
 * Carries one recipe's name, contents, method, image name and id between the database, the list
 * and the detail screen.
 */
package com.elrenia.faralivangigujarati.model;

import java.io.Serializable;

/**
 * One recipe row of the farali table. It travels in the "data" extra, so it is Serializable. The
 * ad rows of the list are empty instances.
 */
public class DataModel implements Serializable {
    private String name;

    private String content;

    private String method;

    /**
     * A drawable resource name. DescriptionActivity looks it up by name, so it must match a
     * drawable in the app package.
     */
    private String image;

    /**
     * Kept as text. It is the key that SQLiteHelper uses to check and update the favourite flag.
     */
    private String id;

    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }
}
