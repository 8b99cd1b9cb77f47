package renvovo.rubros;

/**
 * Vista vertical del rubro por horas con capacidad (cuadro 140).
 * @see RegistroVisualRubroHorasCapacidadH
 */
public class RegistroVisualRubroHorasCapacidadV extends RegistroVisualRubroHorasCantidadV
{

  public RegistroVisualRubroHorasCapacidadV()
  {
    Lcantidad2.setText("Capacidad: ");
    cantidad2.setMensaje("Capacidad");
  }
}
