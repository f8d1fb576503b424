package nico.buff;

import java.util.Random;

/**
 * Random接口扩展
 */
public class RandomUtil {

  private static final Random RANDOM = new Random();

  /**
   * RandomUtil instance, should not call here
   */
  RandomUtil() {}

  /**
   * 获取0到n-1的随机整数
   * 
   * @param n
   * @return 随机整数
   */
  public static int nextInt(int n) {
    // n must be positive, or Random throws.
    return RANDOM.nextInt(n);
  }

  /**
   * 获取0到n的随机浮点数
   * 
   * @param n
   * @return 随机浮点数
   */
  public static float nextFloat(float n) {
    return RANDOM.nextFloat() * n;
  }

  /**
   * 获取m到n-1的随机整数
   * 
   * @param m
   * @param n
   * @return 随机整数
   */
  public static int nextInt(int m, int n) {
    if (m != n) {
      // Returns a value from m inclusive to n exclusive, and needs n > m or Random throws. For
      // example, m=3 and n=7 give 3 to 6.
      return m + RANDOM.nextInt(n - m);
    } else {
      return m;
    }
  }

  /**
   * 获取m到n的随机浮点数
   * 
   * @param m
   * @param n
   * @return 随机浮点数
   */
  public static float nextFloat(float m, float n) {
    if (m != n) {
      return m + (n - m) * RANDOM.nextFloat();
    } else {
      return m;
    }
  }

}
