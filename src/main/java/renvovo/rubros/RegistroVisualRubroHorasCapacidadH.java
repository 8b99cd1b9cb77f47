package renvovo.rubros;

/**
 * Rubro por horas con capacidad (cuadro 140): igual al rubro de horas y cantidad
 * (horas en cantidad1, días en costoUnitario1, ambos validados contra la acción de
 * formación), salvo que cantidad2 guarda la capacidad, que Validar compara con los
 * rangos de capacidad de FD_TARIFAS.
 */
public class RegistroVisualRubroHorasCapacidadH extends RegistroVisualRubroHorasCantidadH
{

  public RegistroVisualRubroHorasCapacidadH()
  {
    cantidad2.setMensaje("Capacidad");
  }
}
