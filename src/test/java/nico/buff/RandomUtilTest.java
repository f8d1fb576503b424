/*
 * Draws 200 samples and checks that nextInt stays in [min, max) and nextFloat in [min, max]. It
 * also checks that nextInt(4, 4) returns 4.
 */
package nico.buff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomUtilTest {

  @Test
  public void valuesStayInTheirRange() {
    for (int i = 0; i < 200; ++i) {
      int n = RandomUtil.nextInt(3, 7);
      assertTrue(n >= 3 && n < 7);
      float f = RandomUtil.nextFloat(1.5f, 2.5f);
      assertTrue(f >= 1.5f && f <= 2.5f);
    }
    assertEquals(4, RandomUtil.nextInt(4, 4));
  }
}
