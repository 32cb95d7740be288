/*
 * Places a barrier within a graph of widget-run dependency nodes. applyConstraints makes the
 * barrier's start node depend on one edge of each referenced widget and makes the barrier's own
 * start and end nodes depend on it. Types 0 to 3 choose left, right, top or bottom, and so which
 * edge is used. resolveBarrier then fixes start from the smallest or largest target value plus the
 * margin. applyMatchDimension copies that value into the widget's x or y.
 */
package unnamed;

public class BarrierRun extends WidgetRun {

  public BarrierRun(ConstraintWidget widget) {
    super(widget);
  }

  /**
   * Links both ways: start records dependency as a dependent, and dependency records start as a
   * target.
   */
  private void addDependency(DependencyNode dependency) {
    start.dependents.add(dependency);
    dependency.targets.add(start);
  }

  @Override
  public void resolveBarrier(Dependency parent) {
    Barrier barrier = (Barrier) widget;
    int type = barrier.getBarrierType();
    int target = 0;
    // r keeps the smallest target value, with -1 meaning none seen yet; target keeps the largest,
    // starting at 0. Targets 30, 10 and 50 give r = 10 and target = 50. With no targets, r stays
    // -1 and target stays 0.
    int r = -1;
    for (DependencyNode node : start.targets) {
      int size = node.value;
      if (r == -1 || size < r) {
        r = size;
      }
      if (target < size) {
        target = size;
      }
    }
    // Left and top barriers follow the smallest target, the others the largest
    if (type == 0 || type == 2) {
      start.resolve(r + barrier.getMargin());
    } else {
      start.resolve(target + barrier.getMargin());
    }
  }

  @Override
  public void applyConstraints() {
    ConstraintWidget parent = widget;
    if (!(parent instanceof Barrier)) {
      return;
    }
    start.delegated = true;
    Barrier barrier = (Barrier) parent;
    int type = barrier.getBarrierType();
    boolean allowsGoneWidget = barrier.allowsGoneWidget();

    switch (type) {
      case 0:
        start.type = DependencyNode.Type.LEFT;
        for (int i = 0; i < barrier.widgetsCount; i++) {
          ConstraintWidget widget = barrier.widgets[i];
          // Widgets whose visibility is 8 are left out unless the barrier allows gone widgets.
          if (!allowsGoneWidget && widget.getVisibility() == 8) {
            continue;
          }
          // A type 0 barrier follows each widget's horizontal start; types 1, 2 and 3 use the
          // horizontal end, the vertical start and the vertical end.
          DependencyNode target = widget.horizontalRun.start;
          target.dependents.add(start);
          start.targets.add(target);
        }
        // The barrier widget's own start and end become dependents of start, so they can resolve
        // only after it does.
        addDependency(this.widget.horizontalRun.start);
        addDependency(this.widget.horizontalRun.end);
        break;
      case 1:
        start.type = DependencyNode.Type.RIGHT;
        for (int i = 0; i < barrier.widgetsCount; i++) {
          ConstraintWidget widget = barrier.widgets[i];
          if (!allowsGoneWidget && widget.getVisibility() == 8) {
            continue;
          }
          DependencyNode target = widget.horizontalRun.end;
          target.dependents.add(start);
          start.targets.add(target);
        }
        addDependency(this.widget.horizontalRun.start);
        addDependency(this.widget.horizontalRun.end);
        break;
      case 2:
        start.type = DependencyNode.Type.TOP;
        for (int i = 0; i < barrier.widgetsCount; i++) {
          ConstraintWidget widget = barrier.widgets[i];
          if (!allowsGoneWidget && widget.getVisibility() == 8) {
            continue;
          }
          DependencyNode target = widget.verticalRun.start;
          target.dependents.add(start);
          start.targets.add(target);
        }
        addDependency(this.widget.verticalRun.start);
        addDependency(this.widget.verticalRun.end);
        break;
      case 3:
        start.type = DependencyNode.Type.BOTTOM;
        for (int i = 0; i < barrier.widgetsCount; i++) {
          ConstraintWidget widget = barrier.widgets[i];
          if (!allowsGoneWidget && widget.getVisibility() == 8) {
            continue;
          }
          DependencyNode target = widget.verticalRun.end;
          target.dependents.add(start);
          start.targets.add(target);
        }
        addDependency(this.widget.verticalRun.start);
        addDependency(this.widget.verticalRun.end);
        break;
      // An unknown type adds no targets, but start has already been marked delegated.
      default:
        return;
    }
  }

  @Override
  public void applyMatchDimension() {
    ConstraintWidget parent = widget;
    if (!(parent instanceof Barrier)) {
      return;
    }
    int type = ((Barrier) parent).getBarrierType();
    // Types 0 and 1 are horizontal, so the resolved value becomes x; types 2 and 3 set y.
    if (type == 0 || type == 1) {
      widget.setX(start.value);
    } else {
      widget.setY(start.value);
    }
  }

  @Override
  public void reset() {
    // Drops the run group and clears the start node so the run can be wired again.
    runGroup = null;
    start.clear();
  }

  @Override
  public boolean isMatchSupported() {
    return false;
  }
}
