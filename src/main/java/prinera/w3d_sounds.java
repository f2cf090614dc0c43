/*
 * Empty class with only a no-argument constructor; holds no state.
 */
package prinera;

public class w3d_sounds
{

  public w3d_sounds()
  {
  }
}
