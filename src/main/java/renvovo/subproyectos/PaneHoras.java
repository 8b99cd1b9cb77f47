/*
 * Builds a Swing form panel where the user enters group counts, days and hours for a learning
 * action. It also exposes the fields, and the combo box labelled "Tecnología Medular", through
 * getters. The constructor creates and configures every widget first, then calls ubicarComponentes
 * to place them on a GridBagLayout grid, and finally calls cargarDatos to fill the combo box and
 * hide the tutorial-hour widgets. That order matters: placement adds each field to the container,
 * so the fields must already exist. The class computes no totals itself; the total fields are
 * disabled or read-only and are handed out through getters like the input fields.
 */
package renvovo.subproyectos;

import renvovo.Formulario2004;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.SwingConstants;

import ralvoto.SbPanelContenido;

import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;

/**
 * Panel laid out as a grid of rows 0 to 7. Rows 0 to 2 hold the technology combo, group count,
 * days per group and total days. Rows 3 to 7 form an hours table with one row per mode
 * (presencial, virtual, combinada) plus a totals row. Its columns are theory hours, practice hours
 * and totals.
 */
public class PaneHoras extends SbPanelContenido {

  /**
   * Editable inputs are flagged as required, while total fields are disabled or non-editable; the
   * getters below return these live instances, so callers read and write their text directly.
   */
  private SbTextField grupos;
  private SbTextField horasTeoricasGrupo;
  private SbTextField horasPracticasGrupo;
  private SbTextField diasGrupo;
  private SbTextField totalDias;
  private SbTextField totalHorasTeoricas;
  private SbTextField totalHorasPracticas;
  /**
   * Filled from "FD_VALORES" in cargarDatos and left with nothing selected.
   */
  private SbComboBox modalidad;
  private SbTextField horasFormadores;
  private SbTextField horasPresencialesFormadores;
  private SbTextField horasDistanciaFormadores;
  private SbTextField horasTeoricasVirtual;
  private SbTextField horasPracticasVirtual;
  private SbTextField horasTeoricasCombinada;
  private SbTextField horasPracticasCombinada;
  private SbTextField totalHorasPresencial;
  private SbTextField totalHorasVirtual;
  private SbTextField totalHorasCombinada;
  private SbTextField total;

  /**
   * Each label starts as null and is assigned once in the constructor before ubicarComponentes
   * adds it.
   */
  private SbLabel
      ldiasGrupo = null;
  private SbLabel
      lTotalDias = null;
  private SbLabel
      lHorasGrupo = null;
  private SbLabel
      lHorasTeoricas = null;
  private SbLabel
      lHorasPracticas = null;
  private SbLabel
      lTotalHoras = null;
  private SbLabel
      lhorasFormadores = null;
  private SbLabel
      lhorasPresencialesFormadores = null;
  private SbLabel
      lhorasDistanciaFormadores = null;
  private SbLabel
      lGrupos = null;
  private SbLabel
      lModalidad = null;
  private SbLabel
      lModalidadHoras = null;
  private SbLabel
      lHorasPresencial = null;
  private SbLabel
      lHorasVirtual = null;
  private SbLabel
      lHorasCombinada = null;
  private SbLabel
      lTotal = null;
  private SbLabel
      lTotalHorasAccion = null;

  /**
   * One constraints object is reused for every add; GridBagLayout stores a copy on each add, so
   * changing it afterwards does not move already placed components. Any property not reset before
   * an add, such as insets, carries over from the previous add.
   */
  private GridBagConstraints constraints = new GridBagConstraints();

  public PaneHoras() {
    super();
    // The layout must be installed before ubicarComponentes runs, because the GridBagConstraints
    // passed to add only take effect under a GridBagLayout.
    this.setLayout(new GridBagLayout());

    lHorasTeoricas = new SbLabel("Teóricas por grupo");
    // The constructor argument sets the visible column width, while setLongitudMaxima caps the
    // typed length. Both are 6 here, whereas grupos below uses width 4 with a cap of 5.
    horasTeoricasGrupo = new SbTextField(6);
    horasTeoricasGrupo.setMensaje("Número de horas teóricas por grupo");
    horasTeoricasGrupo.setLongitudMaxima(6);
    horasTeoricasGrupo.setSoloDigitos(true);
    horasTeoricasGrupo.setHorizontalAlignment(SwingConstants.CENTER);
    horasTeoricasGrupo.setRequerido(true);

    lHorasPracticas = new SbLabel("Prácticas por grupo");
    horasPracticasGrupo = new SbTextField(6);
    horasPracticasGrupo.setMensaje("Número de horas prácticas por grupo");
    horasPracticasGrupo.setLongitudMaxima(6);
    horasPracticasGrupo.setSoloDigitos(true);
    horasPracticasGrupo.setHorizontalAlignment(SwingConstants.CENTER);
    horasPracticasGrupo.setRequerido(true);

    lGrupos = new SbLabel("Número de grupos :");
    grupos = new SbTextField(4);
    grupos.setMensaje("Número de grupos");
    grupos.setLongitudMaxima(5);
    grupos.setSoloDigitos(true);
    grupos.setRequerido(true);

    lTotalHoras = new SbLabel("Total de horas");
    totalHorasTeoricas = new SbTextField(6);
    totalHorasTeoricas.setMensaje("Total de Horas");
    totalHorasTeoricas.setLongitudMaxima(6);
    // Disabled so the user cannot type a total, with black disabled text so a filled-in value
    // stays readable rather than greyed.
    totalHorasTeoricas.setEnabled(false);
    totalHorasTeoricas.setHorizontalAlignment(SwingConstants.CENTER);
    totalHorasTeoricas.setDisabledTextColor(Color.BLACK);

    totalHorasPracticas = new SbTextField(6);
    totalHorasPracticas.setMensaje("Total de Horas");
    totalHorasPracticas.setLongitudMaxima(6);
    totalHorasPracticas.setEnabled(false);
    totalHorasPracticas.setHorizontalAlignment(SwingConstants.CENTER);
    totalHorasPracticas.setDisabledTextColor(Color.BLACK);

    // HTML markup splits the label over two centred lines so the left column of the row stays
    // narrow.
    ldiasGrupo = new SbLabel("<html><center>Número de <br>días por grupo :</html>");
    diasGrupo = new SbTextField(4);
    diasGrupo.setMensaje("Número de días por grupo");
    diasGrupo.setSoloDigitos(true);
    diasGrupo.setLongitudMaxima(3);
    diasGrupo.setRequerido(true);

    lTotalDias = new SbLabel("Número total de días :");
    totalDias = new SbTextField(4);
    totalDias.setMensaje("Número total de días");
    totalDias.setSoloDigitos(true);
    totalDias.setLongitudMaxima(3);
    // Made non-editable instead of disabled, so it keeps normal colours; it is also marked not
    // required because the user never types into it.
    totalDias.setEditable(false);
    totalDias.setRequerido(false);

    lHorasGrupo = new SbLabel("<html><center>Número de<br> horas por Grupo</html>");

    lModalidad = new SbLabel("Tecnología Medular:");
    modalidad = new SbComboBox();
    modalidad.setMensaje("Tecnología Medular");
    // Fixed preferred size gives the combo a stable width regardless of how long the loaded item
    // texts are.
    modalidad.setPreferredSize(new Dimension(320, 25));
    modalidad.setRequerido(true);
    lModalidadHoras = new SbLabel("Modalidad/Horas ");
    lHorasPresencial = new SbLabel("Presencial ");
    // The row headings for the three modes are shown disabled, which renders them greyed as
    // captions rather than active labels.
    lHorasPresencial.setEnabled(false);
    lHorasVirtual = new SbLabel("Virtual ");
    lHorasVirtual.setEnabled(false);
    lHorasCombinada = new SbLabel("Combinada ");
    lHorasCombinada.setEnabled(false);
    lTotal = new SbLabel("Total ");

    horasTeoricasVirtual = new SbTextField(6);
    horasTeoricasVirtual.setMensaje("Número de horas teóricas modalidad virtual");
    horasTeoricasVirtual.setLongitudMaxima(6);
    horasTeoricasVirtual.setSoloDigitos(true);
    horasTeoricasVirtual.setHorizontalAlignment(SwingConstants.CENTER);
    horasTeoricasVirtual.setRequerido(true);

    horasPracticasVirtual = new SbTextField(6);
    horasPracticasVirtual.setMensaje("Número de horas prácticas modalidad virtual");
    horasPracticasVirtual.setLongitudMaxima(6);
    horasPracticasVirtual.setSoloDigitos(true);
    horasPracticasVirtual.setHorizontalAlignment(SwingConstants.CENTER);
    horasPracticasVirtual.setRequerido(true);

    horasTeoricasCombinada = new SbTextField(6);
    horasTeoricasCombinada.setMensaje("Número de horas teóricas modalidad combinada");
    horasTeoricasCombinada.setLongitudMaxima(6);
    horasTeoricasCombinada.setSoloDigitos(true);
    horasTeoricasCombinada.setHorizontalAlignment(SwingConstants.CENTER);
    horasTeoricasCombinada.setRequerido(true);
    horasPracticasCombinada = new SbTextField(6);
    horasPracticasCombinada.setMensaje("Número de horas prácticas modalidad combinada");
    horasPracticasCombinada.setLongitudMaxima(6);
    horasPracticasCombinada.setSoloDigitos(true);
    horasPracticasCombinada.setHorizontalAlignment(SwingConstants.CENTER);
    horasPracticasCombinada.setRequerido(true);





    // Per-mode totals for the presencial, virtual and combinada rows, all disabled with black
    // disabled text like the theory and practice totals above.
    totalHorasPresencial = new SbTextField(6);
    totalHorasPresencial.setMensaje("Total Horas");
    totalHorasPresencial.setLongitudMaxima(6);
    totalHorasPresencial.setEnabled(false);
    totalHorasPresencial.setSoloDigitos(true);
    totalHorasPresencial.setHorizontalAlignment(SwingConstants.CENTER);
    totalHorasPresencial.setDisabledTextColor(Color.BLACK);

    totalHorasVirtual = new SbTextField(6);
    totalHorasVirtual.setMensaje("Total Horas");
    totalHorasVirtual.setLongitudMaxima(6);
    totalHorasVirtual.setEnabled(false);
    totalHorasVirtual.setSoloDigitos(true);
    totalHorasVirtual.setHorizontalAlignment(SwingConstants.CENTER);
    totalHorasVirtual.setDisabledTextColor(Color.BLACK);

    totalHorasCombinada = new SbTextField(6);
    totalHorasCombinada.setMensaje("Total Horas");
    totalHorasCombinada.setLongitudMaxima(6);
    totalHorasCombinada.setEnabled(false);
    totalHorasCombinada.setSoloDigitos(true);
    totalHorasCombinada.setHorizontalAlignment(SwingConstants.CENTER);
    totalHorasCombinada.setDisabledTextColor(Color.BLACK);


    // Unlike the hour fields above, the tutorial fields are not marked required; cargarDatos hides
    // them and their labels right after construction.
    lhorasFormadores = new SbLabel("Horas tutoriales con formadores: ");
    horasFormadores = new SbTextField(6);
    horasFormadores.setMensaje("Número de horas tutoriales con formadores");
    horasFormadores.setLongitudMaxima(6);
    horasFormadores.setHorizontalAlignment(SwingConstants.CENTER);
    horasFormadores.setSoloDigitos(true);

    lhorasPresencialesFormadores = new SbLabel("Horas presenciales con formadores: ");
    horasPresencialesFormadores = new SbTextField(6);
    horasPresencialesFormadores.setMensaje(
        "Número de horas presenciales con formadores");
    horasPresencialesFormadores.setLongitudMaxima(6);
    horasPresencialesFormadores.setHorizontalAlignment(SwingConstants.CENTER);
    horasPresencialesFormadores.setSoloDigitos(true);

    lhorasDistanciaFormadores = new SbLabel("Horas a distancia con formadores: ");
    horasDistanciaFormadores = new SbTextField(6);
    horasDistanciaFormadores.setMensaje(
        "Número de horas a distancia con formadores");
    horasDistanciaFormadores.setLongitudMaxima(6);
    horasDistanciaFormadores.setHorizontalAlignment(SwingConstants.CENTER);
    horasDistanciaFormadores.setSoloDigitos(true);

    lhorasDistanciaFormadores = new SbLabel("Horas a distancia con formadores: ");
    horasDistanciaFormadores = new SbTextField(6);
    horasDistanciaFormadores.setMensaje(
        "Número de horas a distancia con formadores");
    horasDistanciaFormadores.setLongitudMaxima(6);
    horasDistanciaFormadores.setHorizontalAlignment(SwingConstants.CENTER);
    horasDistanciaFormadores.setSoloDigitos(true);



    // Grand total field in the totals row; non-editable and not required, same as totalDias.
    lTotalHorasAccion = new SbLabel("Total horas de la acción");
    total = new SbTextField(6);
    total.setMensaje("Número total de horas de la acción de aprendizaje");
    total.setLongitudMaxima(6);
    total.setSoloDigitos(true);
    total.setEditable(false);
    total.setHorizontalAlignment(SwingConstants.CENTER);
    total.setRequerido(false);


    // Placement must come after every widget is created; cargarDatos then hides the tutorial
    // widgets after they are already in the container.
    ubicarComponentes();
    cargarDatos();
  }

  private void cargarDatos() {
    // The two arrays are paired by position: TIPO_DEFINICION goes with the literal 'TECMEDULAR'
    // (the single quotes are part of the value) and INSTITUCION_ID with the id from
    // Formulario2004. Reordering either array breaks that pairing.
    Object[] valdef = {"'TECMEDULAR'", Formulario2004.getInstitucionId() };
    Object[] subind = {"TIPO_DEFINICION", "INSTITUCION_ID"};
    modalidad.cargarComboArchivo("FD_VALORES", valdef, subind);
    // Index -1 leaves no item selected, so the required combo starts empty and the user must pick
    // a technology.
    modalidad.setSelectedIndex( -1);
    // GridBagLayout skips components that are not visible, so once hidden these take no space.
    // They share grid cells with the hour fields (see the end of ubicarComponentes). A caller that
    // shows them again through the getters makes them overlap those cells.
    horasFormadores.setVisible(false);
    horasDistanciaFormadores.setVisible(false);
    horasPresencialesFormadores.setVisible(false);
    lhorasFormadores.setVisible(false);
    lhorasDistanciaFormadores.setVisible(false);
    lhorasPresencialesFormadores.setVisible(false);
  }

  /**
   * Places every widget by setting gridx, gridy, gridwidth and anchor on the shared constraints
   * before each add. Cells are (column, row); columns 0 to 5 are used, labels are anchored to the
   * line end and inputs to the line start or centre.
   */
  private void ubicarComponentes() {

    // 0 , 0
    constraints.insets = new Insets(10, 5, 2, 5);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.LINE_END;
    this.add(lModalidad, constraints);

    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.LINE_END;
    this.add(modalidad, constraints);

    // From row 1 on, the top inset shrinks from 10 to 2; no later add resets insets, so every
    // following component keeps these margins.
    constraints.insets = new Insets(2, 5, 2, 5);
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.LINE_END;
    this.add(lGrupos, constraints);

    constraints.gridx = 1;
    constraints.gridy = 1;
    // The group count spans columns 1 and 2, which pushes the days-per-group label to column 3 and
    // its field to columns 4 and 5.
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.LINE_START;
    this.add(grupos, constraints);

    constraints.gridx = 3;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.LINE_END;
    this.add(ldiasGrupo, constraints);

    constraints.gridx = 4;
    constraints.gridy = 1;
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.LINE_START;
    this.add(diasGrupo, constraints);

    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.LINE_END;
    this.add(lTotalDias, constraints);

    constraints.gridx = 1;
    constraints.gridy = 2;
    constraints.gridwidth = 2;
    constraints.anchor = GridBagConstraints.LINE_START;
    this.add(totalDias, constraints);

    // Horas

    // 1 , 3
    constraints.gridx = 1;
    // Row 3 holds the table headings: mode in column 1, theory in column 2, practice in column 3
    // and total in column 4. The rows below keep this column order.
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(lModalidadHoras, constraints);

    constraints.gridx = 2;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.LINE_END;
    this.add(lHorasTeoricas, constraints);

    constraints.gridx = 3;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(lHorasPracticas, constraints);

    constraints.gridx = 4;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(lTotalHorasAccion, constraints);

    // 1 , 4
    constraints.gridx = 1;
    // The presencial row reuses the per-group theory and practice fields instead of separate
    // presencial fields, so getHorasTeoricasGrupo and getHorasPracticasGrupo return that row's
    // inputs.
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(lHorasPresencial, constraints);

    // Horas presenciales
    constraints.gridx = 2;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.LINE_END;
    this.add(horasTeoricasGrupo, constraints);

    constraints.gridx = 3;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(horasPracticasGrupo, constraints);

    constraints.gridx = 4;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(totalHorasPresencial, constraints);

    // Horas a distancia
    // 1 , 5
    constraints.gridx = 1;
    // The virtual row has the same layout as the presencial row: theory at column 2, practice at
    // column 3 and its total at column 4.
    constraints.gridy = 5;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(lHorasVirtual, constraints);

    constraints.gridx = 2;
    constraints.gridy = 5;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.LINE_END;
    this.add(horasTeoricasVirtual, constraints);

    constraints.gridx = 3;
    constraints.gridy = 5;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(horasPracticasVirtual, constraints);

    constraints.gridx = 4;
    constraints.gridy = 5;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(totalHorasVirtual, constraints);

    // 1 , 6
    constraints.gridx = 1;
    constraints.gridy = 6;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(lHorasCombinada, constraints);

    constraints.gridx = 2;
    constraints.gridy = 6;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.LINE_END;
    this.add(horasTeoricasCombinada, constraints);

    constraints.gridx = 3;
    constraints.gridy = 6;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(horasPracticasCombinada, constraints);

    constraints.gridx = 4;
    constraints.gridy = 6;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(totalHorasCombinada, constraints);

    // 1 , 7
    constraints.gridx = 1;
    // Totals row: theory and practice totals sit under their columns, and the grand total sits
    // under the total column (column 4).
    constraints.gridy = 7;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(lTotal, constraints);

    constraints.gridx = 2;
    constraints.gridy = 7;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.LINE_END;
    this.add(totalHorasTeoricas, constraints);

    constraints.gridx = 3;
    constraints.gridy = 7;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(totalHorasPracticas, constraints);

    constraints.gridx = 4;
    constraints.gridy = 7;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(total, constraints);

    // Horas tutoriales (ocultas en cargarDatos)
    constraints.gridx = 3;
    // Tutorial widgets go into cells (3,4), (4,4), (3,5) and (4,5), which already hold the
    // presencial and virtual practice and total fields. Anchoring the labels to EAST only matters
    // if cargarDatos' hiding is undone.
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    this.add(lhorasDistanciaFormadores, constraints);

    constraints.gridx = 4;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(horasDistanciaFormadores, constraints);

    constraints.gridx = 3;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    this.add(lhorasFormadores, constraints);

    constraints.gridx = 4;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(horasFormadores, constraints);

    constraints.gridx = 3;
    constraints.gridy = 5;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.EAST;
    this.add(lhorasPresencialesFormadores, constraints);

    constraints.gridx = 4;
    constraints.gridy = 5;
    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.CENTER;
    this.add(horasPresencialesFormadores, constraints);
  }

  /**
   * Returns the live field rather than its value; the same applies to every getter below.
   */
  public SbTextField getDiasGrupo() {
    return diasGrupo;
  }

  public SbTextField getGrupos() {
    return grupos;
  }

  public SbTextField getHorasPracticasGrupo() {
    return horasPracticasGrupo;
  }

  public SbTextField getHorasTeoricasGrupo() {
    return horasTeoricasGrupo;
  }

  public SbComboBox getModalidad() {
    return modalidad;
  }

  public SbTextField getTotalDias() {
    return totalDias;
  }

  public SbTextField getTotalHorasPracticas() {
    return totalHorasPracticas;
  }

  public SbTextField getTotalHorasTeoricas() {
    return totalHorasTeoricas;
  }

  public SbTextField getHorasDistanciaFormadores() {
    return horasDistanciaFormadores;
  }

  public SbTextField getHorasFormadores() {
    return horasFormadores;
  }

  public SbTextField getHorasPresencialesFormadores() {
    return horasPresencialesFormadores;
  }

  /**
   * Label getters let a caller toggle a tutorial label's visibility together with its field, since
   * cargarDatos hides both.
   */
  public SbLabel getLhorasDistanciaFormadores() {
    return lhorasDistanciaFormadores;
  }

  public SbLabel getLhorasFormadores() {
    return lhorasFormadores;
  }

  public SbLabel getLhorasPresencialesFormadores() {
    return lhorasPresencialesFormadores;
  }

  /**
   * Theory-hours input of the virtual row, at column 2, row 5.
   */
  public SbTextField getHorasTeoricasVirtual() {
	  return horasTeoricasVirtual;
  }

  public SbTextField getHorasPracticasVirtual() {
	return horasPracticasVirtual;
  }

  public SbTextField getHorasTeoricasCombinada() {
	  return horasTeoricasCombinada;
  }

  /**
   * Practice-hours input of the combinada row, at column 3, row 6.
   */
  public SbTextField getHorasPracticasCombinada() {
	  return horasPracticasCombinada;
  }

  /**
   * Disabled total cell of the presencial row; this panel never writes its text, so it holds
   * whatever a caller puts there.
   */
  public SbTextField getTotalHorasPresencial() {
	  return totalHorasPresencial;
  }

  public SbTextField getTotalHorasVirtual() {
	return totalHorasVirtual;
  }

  public SbTextField getTotalHorasCombinada() {
	  return totalHorasCombinada;
  }

  /**
   * Grand total field at column 4, row 7; non-editable, so its value comes only from code using
   * this getter.
   */
  public SbTextField getTotal() {
	  return total;
  }
}
