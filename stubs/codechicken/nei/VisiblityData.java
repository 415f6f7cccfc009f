// Stand-in for NEI's VisiblityData: which of NEI's widgets are shown.
package codechicken.nei;

public class VisiblityData {
}
