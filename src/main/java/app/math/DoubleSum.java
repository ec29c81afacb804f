/*
 * A single shared BinaryOperator that adds two Doubles; a null argument fails when it is unboxed.
 */
package app.math;

import java.util.function.BinaryOperator;

/**
 * Double 求和运算
 */
public final class DoubleSum implements BinaryOperator<Double> {

  public static final DoubleSum SUM = new DoubleSum();

  private DoubleSum() {
  }

  @Override
  public final Double apply(Double a, Double b) {
    return a + b;
  }

}
