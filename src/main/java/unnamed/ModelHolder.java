/*
 * Wraps one AnimatableModel set at construction and returns it through a getter.
 */
package unnamed;

public class ModelHolder {
    public final AnimatableModel model;

    public ModelHolder(AnimatableModel model) {
        this.model = model;
    }

    public AnimatableModel getModel() {
        return this.model;
    }
}
