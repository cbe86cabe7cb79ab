/*
 * Plain holder of a textbook's id and name, filled through setters; both stay null until set.
 */
package cn.ixlavik.lib.data.model.user;

/**
 * A textbook the student can choose.
 */
public class Books {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
