/*
 * Measures the children of a container widget and then resolves the container, with a shortcut
 * when the request allows it. measure first tries a direct pass through j0 when the spec flags ask
 * for it and no child blocks it. Otherwise, or when only one axis was settled, it measures each
 * child through the container's Measurer, lays the container out, and re-measures the widgets
 * gathered by updateMatchConstraintWidgets over two passes, laying out again after any pass that
 * changed something. measure only sees widgets listed by the latest updateMatchConstraintWidgets
 * call.
 */
package t;

import java.util.ArrayList;

public final class WidgetMeasurer {
    /**
     * Set once at construction; layoutContainer's closing r0() call goes to this widget.
     */
    private s.f_2 container;
    // Children with a match-constraint or match-parent dimension, measured again after the container is solved
    private final ArrayList<s.e_2> matchConstraintWidgets = new ArrayList<>();
    /**
     * One Measure is reused for every measureWidget call, so each call overwrites the request
     * fields, while the measured fields keep earlier values unless the Measurer writes them.
     */
    private Measure measure = new Measure();
    public WidgetMeasurer(s.f_2 container) {
        this.container = container;
    }
    /**
     * Fills the shared Measure from the widget's J array, G() and t(), lets the Measurer complete
     * it, and writes measuredWidth, measuredHeight, measuredHasBaseline and measuredBaseline back
     * through m0, X, W and S. It returns the needsSolverPass value the Measurer left; isRootWidget
     * is only passed on as useCurrentDimensions for the duration of the call.
     */
    private boolean measureWidget(Measurer measurer, s.e_2 widget, boolean isRootWidget) {
        s.e_2.a_2[] originalDimensionConstraints;
        Measure measure = this.measure;
        measure.horizontalBehavior = (originalDimensionConstraints = widget.J)[0];
        measure.verticalBehavior = originalDimensionConstraints[1];
        measure.horizontalDimension = widget.G();
        measure.verticalDimension = widget.t();
        // Cleared before the call, so a true result can only come from the Measurer during this
        // call.
        measure.needsSolverPass = false;
        measure.useCurrentDimensions = isRootWidget;
        s.e_2.a_2 horizontalBehavior = measure.horizontalBehavior;
        s.e_2.a_2 verticalBehavior = measure.verticalBehavior;
        boolean horizontalMatchConstraints =
                horizontalBehavior == s.e_2.a_2.MATCH_CONSTRAINT;
        boolean verticalMatchConstraints = verticalBehavior == s.e_2.a_2.MATCH_CONSTRAINT;
        boolean horizontalDimensionFixed = horizontalMatchConstraints && widget.N > 0.0f;
        boolean verticalDimensionFixed = verticalMatchConstraints && widget.N > 0.0f;
        // A MATCH_CONSTRAINT axis with N above zero and an l value of 4 is sent as FIXED; only the
        // Measure copy changes, not widget.J. Example: J = {MATCH_CONSTRAINT, WRAP_CONTENT}, N =
        // 1.5 and l[0] = 4 send FIXED horizontally and WRAP_CONTENT vertically.
        if (horizontalDimensionFixed && widget.l[0] == 4) {
            measure.horizontalBehavior = s.e_2.a_2.FIXED;
        }
        if (verticalDimensionFixed && widget.l[1] == 4) {
            measure.verticalBehavior = s.e_2.a_2.FIXED;
        }
        measurer.measure(widget, measure);
        widget.m0(measure.measuredWidth);
        widget.X(measure.measuredHeight);
        widget.W(measure.measuredHasBaseline);
        widget.S(measure.measuredBaseline);
        // Reset after the call so the shared Measure does not keep reporting true between calls.
        this.measure.useCurrentDimensions = false;
        return this.measure.needsSolverPass;
    }

    // Applies the given size with the minimum size cleared, restores the minimum size and lays out the container.
    private void layoutContainer(s.f_2 container,
            int paddingX, int paddingY) {
        // Read before g0(0) and f0(0) so the same values can be passed back after m0 and X.
        int container_minX = container.z();
        int container_miny = container.y();
        container.g0(0);
        container.f0(0);
        container.m0(paddingX);
        container.X(paddingY);
        container.g0(container_minX);
        container.f0(container_miny);
    this.container.r0();}
    public final void measure(s.f_2 constraintLayout,
            int widthMeasureSpec, int widthMode, int widthSize, int heightMode, int heightSize) {
        Measurer measurer = constraintLayout.u0();
        final int childCount = constraintLayout.h0.size();
        // These values are read on entry, before the direct path may call m0 or X, and every later
        // layoutContainer call reuses them.
        final int minWidth = constraintLayout.G();
        final int minHeight = constraintLayout.t();
        // Bit 0x80 of widthMeasureSpec forces the direct path and bit 64 only requests it.
        // Example: 0xC0 and 0x80 both set forceTopStartAlignment, while 0x40 leaves it false but
        // still makes isOptimized true.
        final boolean forceTopStartAlignment = (widthMeasureSpec & 0x80) == 128;
        boolean isOptimized;
        if (forceTopStartAlignment || (widthMeasureSpec & 64) == 64) {
            isOptimized = true;
        } else {
            isOptimized = false;
        }
        if (isOptimized) {
            boolean canOptimize = true;
            // A child that is an s.l_2 or returns true from M() or O() turns the direct path off,
            // and the first such child ends the scan.
            for (int i = 0; i < childCount; i++) {
                s.e_2 child = constraintLayout.h0.get(i);
                boolean horizontalMatchConstraints = child.J[0] == s.e_2.a_2.MATCH_CONSTRAINT;
                boolean verticalMatchConstraints = child.J[1] == s.e_2.a_2.MATCH_CONSTRAINT;
                boolean dimensionRatioFixed =
                        horizontalMatchConstraints && verticalMatchConstraints && child.N > 0.0f;
                if ((child.M() && dimensionRatioFixed) ||
                        (child.O() && dimensionRatioFixed) ||
                        child instanceof s.l_2 ||
                        child.M() ||
                        child.O()) {
                    canOptimize = false;
                    break;
                }
            }
            isOptimized = isOptimized & canOptimize;
        }
        // These stay false and 0 when the direct path is skipped, which sends control into the
        // fallback below.
        boolean
                success = false;
        int sizeDependentWidgetsCount = 0;
        if (isOptimized &&
                (
                        (
                                widthMode ==
                                        1073741824 &&
                                        heightMode == 1073741824
                        ) ||
                                forceTopStartAlignment
                )
        ) {
            // Each size is clamped to the spec size first. Example: x() = 1200 and widthSize =
            // 1080 give 1080; when widthMode is 1073741824 and G() differs, m0(1080) is applied
            // and j0.i() runs.
            final int widthPadding = Math.min(constraintLayout.x(), widthSize);
            final int heightPadding =
                    Math.min(constraintLayout.w(), heightSize);
            if (widthMode == 1073741824 &&
                    constraintLayout.G() != widthPadding) {
                constraintLayout.m0(widthPadding);
                constraintLayout.j0.i();
            }
            if (heightMode == 1073741824 &&
                    constraintLayout.t() != heightPadding) {
                constraintLayout.X(heightPadding);
                constraintLayout.j0.i();
            }
            success = true;
            sizeDependentWidgetsCount = 0;
            // With both modes at 1073741824 one j0.e call settles both axes and counts 2.
            // Otherwise j0.f() runs once, then g(0, ...) and g(1, ...) run for each axis whose
            // mode matches, each adding one and ANDing into success. Example: forced, with only
            // widthMode matching, the count ends at 1, so the fallback still runs.
            if (widthMode == 1073741824 &&
                    heightMode == 1073741824) {
                success = constraintLayout.j0.e(
                        forceTopStartAlignment
                );
                sizeDependentWidgetsCount = 2;
            } else {
                constraintLayout.j0.f();
                if (widthMode == 1073741824) {
                    success = success & constraintLayout.j0.g(
                            0, forceTopStartAlignment
                    );
                    sizeDependentWidgetsCount = sizeDependentWidgetsCount + 1;
                }
                if (heightMode == 1073741824) {
                    success = success & constraintLayout.j0.g(
                            1, forceTopStartAlignment
                    );
                    sizeDependentWidgetsCount = sizeDependentWidgetsCount + 1;
                }
            }
            // p0 receives which axes had mode 1073741824, and only when every attempted call
            // reported success.
            if (success) {
                constraintLayout.p0(widthMode ==
                        1073741824, heightMode == 1073741824);
            }
        }
        // Fall back to measuring the children one by one unless both dimensions were resolved directly
        if (!success || sizeDependentWidgetsCount != 2) {
            if (childCount > 0) {
                final int count = constraintLayout.h0.size();
                Measurer childMeasurer = constraintLayout.u0();
                for (int i = 0; i < count; i++) {
                    s.e_2 child = constraintLayout.h0.get(i);
                    if (child instanceof s.h_2) {
                        continue;
                    }
                    if (child.d.e.j && child.e.e.j) {
                        continue;
                    }
                    s.e_2.a_2 horizontalBehavior = child.r(
                            0
                    );
                    s.e_2.a_2 verticalBehavior = child.r(1);
                    // A child is left unmeasured only when both r(0) and r(1) are MATCH_CONSTRAINT
                    // and neither j nor k equals 1. Example: r(0) = MATCH_CONSTRAINT with j = 1
                    // still measures the child, with isRootWidget false.
                    boolean
                            skipMeasure =
                            horizontalBehavior == s.e_2.a_2.MATCH_CONSTRAINT &&
                            child.j != 1 &&
                            verticalBehavior ==
                                    s.e_2.a_2.MATCH_CONSTRAINT &&
                                    child.k != 1;
                    if (!skipMeasure) {
                        this.measureWidget(
                                childMeasurer, child, false);
                    }
                }
                // Called once after the loop whenever there are children, even if every child was
                // skipped.
                childMeasurer.endPass();
            }
            // The v0() value read before the layout passes is handed back to B0 at the end of this
            // branch.
            final int prePassFlags = constraintLayout.v0();
            // The list built by updateMatchConstraintWidgets, read by reference; its size is taken
            // here, so the passes below cover only the widgets present now.
            final ArrayList<s.e_2> verticalSolvingPassDependencies =
                    matchConstraintWidgets;
            final int verticalSolvingPassDependenciesSize =
                    verticalSolvingPassDependencies.size();
            // The first layout runs before any re-measure, and only when there is at least one
            // child.
            if (childCount > 0) {
                layoutContainer(
                        constraintLayout, minWidth, minHeight);
            }
            if (verticalSolvingPassDependenciesSize > 0) {
                final boolean wrapped =
                        constraintLayout.J[0] ==
                                s.e_2.a_2.WRAP_CONTENT;
                final boolean wrapped2 =
                        constraintLayout.J[1] ==
                                s.e_2.a_2.WRAP_CONTENT;
                int containerWidth = Math.max(constraintLayout.G(),
                        this.container.z()
                );
                int containerHeight = Math.max(constraintLayout.t(),
                        this.container.y()
                );
                boolean justWrapped = false;
                // s.l_2 widgets are measured first
                for (int i = 0; i < verticalSolvingPassDependenciesSize; i++) {
                    s.e_2 widget =
                            verticalSolvingPassDependencies.get(i);
                    if (widget instanceof s.l_2) {
                        final int originalWidth = widget.G();
                        final int originalHeight = widget.t();
                        // Measured with isRootWidget true; changed also carries the previous
                        // s.l_2's justWrapped, and A0() can set justWrapped even when no size
                        // moved.
                        boolean changed = justWrapped | this.measureWidget(
                                measurer, widget, true);
                        final int changedWidth = widget.G();
                        final int changedHeight = widget.t();
                        // Comparing with the G() and t() values read before measureWidget detects
                        // a resize made by the Measurer; m0 or X is then applied again with the
                        // new value.
                        if (changedWidth != originalWidth) {
                            widget.m0(changedWidth);
                            if (wrapped &&
                                    widget.C() > containerWidth) {
                                int widgetRight = widget.C() + widget.l(
                                        4).c();
                                containerWidth = Math.max(containerWidth, widgetRight);
                            }
                            changed = true;
                        }
                        if (changedHeight != originalHeight) {
                            widget.X(changedHeight);
                            if (wrapped2 &&
                                    widget.o() > containerHeight) {
                                int widgetBottom = widget.o() +
                                        widget.l(
                                                5).c();
                                containerHeight = Math.max(containerHeight,
                                        widgetBottom);
                            }
                            changed = true;
                        }
                        justWrapped = changed | ((s.l_2) widget).A0();
                    }
                }
                // Two identical passes over the list; a change in the first pass triggers a
                // layout, so the second pass measures after that layout.
                for (int solverChainDirection = 0;
                     solverChainDirection < 2; solverChainDirection++) {
                    for (int i = 0; i < verticalSolvingPassDependenciesSize; i++) {
                        s.e_2 widget =
                                verticalSolvingPassDependencies.get(i);
                        // Skip helpers, hidden widgets and widgets already resolved in both directions
                        if (!(widget instanceof s.i_2) &&
                                !(widget instanceof s.l_2) &&
                                !(widget instanceof s.h_2) &&
                                widget.F() != 8 &&
                                (!widget.d.e.j || !widget.e.e.j)) {
                            final int originalWidth = widget.G();
                            final int originalHeight = widget.t();
                            // Saved so that, for widgets whose J() is true, a change in m() alone
                            // also triggers a layout.
                            final int originalBaseline = widget.m();
                            // ORed in, so a needsSolverPass result from any widget in the pass
                            // forces the layout at the end of that pass.
                            justWrapped |= this.measureWidget(
                                    measurer, widget, true);
                            final int changedWidth = widget.G();
                            final int changedHeight = widget.t();
                            if (changedWidth != originalWidth) {
                                widget.m0(changedWidth);
                                if (wrapped &&
                                        widget.C() > containerWidth) {
                                    int widgetRight = widget.C() + widget.l(
                                            4).c();
                                    containerWidth = Math.max(containerWidth, widgetRight);
                                }
                                justWrapped = true;
                            }
                            if (changedHeight != originalHeight) {
                                widget.X(changedHeight);
                                if (wrapped2 &&
                                        widget.o() > containerHeight) {
                                    int widgetBottom = widget.o() +
                                            widget.l(
                                                    5).c();
                                    containerHeight = Math.max(containerHeight,
                                            widgetBottom);
                                }
                                justWrapped = true;
                            }
                            if (widget.J()) {
                                if (originalBaseline !=
                                        widget.m()) {
                                    justWrapped = true;
                                }
                            }
                        }
                    }
                    // The flag is cleared after the layout so the next pass starts fresh.
                    if (justWrapped) {
                        layoutContainer(
                                constraintLayout, minWidth, minHeight);
                        justWrapped = false;
                    }
                }
               if (justWrapped) {
                    layoutContainer(
                            constraintLayout, minWidth, minHeight);
                    boolean needOnlyVerticalUpdate = false;
                    if (constraintLayout.G() < containerWidth) {
                        constraintLayout.m0(containerWidth);
                        needOnlyVerticalUpdate = true;
                    }
                    if (constraintLayout.t() < containerHeight) {
                        constraintLayout.X(containerHeight);
                        layoutContainer(
                                constraintLayout, minWidth, minHeight);
                    } else {
                        if (needOnlyVerticalUpdate) {
                            layoutContainer(
                                    constraintLayout, minWidth, minHeight);
                        }
                    }
                }
            }
            constraintLayout.B0(prePassFlags);
        }
    }
    /**
     * Rebuilds the list from scratch, adding each child with MATCH_CONSTRAINT or MATCH_PARENT on
     * either axis once, in child order, and j0.i() runs even when no child qualifies. Example: J =
     * {FIXED, MATCH_PARENT} is added; J = {WRAP_CONTENT, FIXED} is not.
     */
    public final void updateMatchConstraintWidgets(s.f_2 container) {
        matchConstraintWidgets.clear();
        int childCount = container.h0.size();
        for (int i = 0; i < childCount; i++) {
            s.e_2 widget = container.h0.get(i);
            s.e_2.a_2 horizontalBehavior = widget.J[0];
            s.e_2.a_2 verticalBehavior = widget.J[1];
            if (horizontalBehavior == s.e_2.a_2.MATCH_CONSTRAINT ||
                    horizontalBehavior == s.e_2.a_2.MATCH_PARENT ||
                    verticalBehavior == s.e_2.a_2.MATCH_CONSTRAINT ||
                    verticalBehavior == s.e_2.a_2.MATCH_PARENT) {
                matchConstraintWidgets.add(widget);
            }
        }
        container.j0.i();
    }
    /**
     * Request and result shared by measureWidget and a Measurer: the behaviour and dimension
     * fields plus useCurrentDimensions go in, and the measured fields and needsSolverPass come
     * back.
     */
    public static final class Measure {
        public s.e_2.a_2 horizontalBehavior;
        public s.e_2.a_2 verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int measuredWidth;
        public int measuredHeight;
        public boolean measuredHasBaseline;
        public int measuredBaseline;
        public boolean useCurrentDimensions;
        public boolean needsSolverPass;
    }
    /**
     * measure is called for each widget that measureWidget handles; endPass is called once after
     * measure's child loop, not after the re-measure passes.
     */
    public interface Measurer {
        void measure(s.e_2 constraintWidget,
                Measure measure);
        void endPass();
    }
}
