package transform;

/**
 * The circle crop of ImageTransform under the name the welcome screen uses.
 */
public class CircleTransform extends ImageTransform {
}
