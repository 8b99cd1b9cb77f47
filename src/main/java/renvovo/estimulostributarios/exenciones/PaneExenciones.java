package renvovo.estimulostributarios.exenciones;

import ralvoto.SbPanelContenido;

/**
 * Panel de contenido de las exenciones (RegistroVisualEstimulosExenciones
 * declara un campo de este tipo, sin uso).
 */
public class PaneExenciones extends SbPanelContenido {
}
