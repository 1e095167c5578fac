package butterknife.internal;

import butterknife.Unbinder;

/**
 * Small replacement for ButterKnife 8.0's ViewBinder interface, which no ButterKnife release holds
 * beside the 10.2.3 runtime in use. The project's older X_ViewBinding classes (first written as
 * X$$ViewBinder) implement it and run bind from their (target, View) constructor.
 */
public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
