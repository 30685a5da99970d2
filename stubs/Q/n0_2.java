// Stands in for AndroidX's WindowInsetsCompat: a window insets value passed through callbacks.
package Q;

public class n0_2 {
}
