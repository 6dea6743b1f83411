/*
 * Holds a fully qualified view model class name in a mutable static field.
 */
package unnamed;

public abstract class ImageSelectionViewModelNames {
    public static String IMAGE_SELECTION_VIEW_MODEL_CLASS = "com.dorvaria.yitu.features.creation.ImageSelectionViewModel";
}
