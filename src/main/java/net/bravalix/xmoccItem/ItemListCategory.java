/*
 * Plain holder for one category's id, name and image file name. FronCatAdapter reads the name and
 * appends the image name to setupAPP.imgmovie. Fields stay null, or zero for the id, until set.
 */
package net.bravalix.xmoccItem;

/**
 * One entry of the home feed's category list.
 */
public class ItemListCategory {
    private int categoryId;
    private String categoryName;
    private String categoryImage;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }
}
