/*
 * One row of a Swing form for the environmental effects of a single aspect: a read-only aspect
 * description, and for both the execution and the result stage, an effect combo plus a
 * justification memo. The constructor builds every widget and then runs the listener, validation
 * and layout hooks. setRegistro fills the row from a RegistroEfectosAmbienteDB, looking up the
 * aspect text in FD_VALORES. getRegistro builds a fresh record, turning combo text into one-letter
 * codes. Combo changes switch the required flags that validar later enforces.
 */
package renvovo.efectosambientales;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbTextField;

public class RegistroVisualEfectosAmbiente extends SbRegistroVisual implements ItemListener
{

    private SbTextField  aspecto;
    private SbCampoMemo  justificacionEjecucion;
    private SbComboBox   efectoEjecucucion;
    private SbCampoMemo  justificacionResultado;
    public SbComboBox   efectoResultado;
    /**
     * The order and spelling of these labels must match the strings handled by codificarAspecto
     * and codificarAspecto2, or selections will encode to an empty code.
     */
    private String [] lista = {"Positivo","Negativo","No Aplica"};
    /**
     * Key of the loaded record, carried from setRegistro back into getRegistro so a save targets
     * the same row.
     */
    private Integer Id;
    /**
     * Aspect key; it is kept from setRegistro and is never edited in this row, since the aspect
     * field is not editable.
     */
    private Integer aspectoid;

    public RegistroVisualEfectosAmbiente()
    {
      aspecto = new SbTextField ();
      aspecto.setPreferredSize( new Dimension (200, 20) );
      aspecto.setMensaje("Aspecto");
      aspecto.setLongitudMaxima(50);
      aspecto.setEditable(false);

      justificacionEjecucion = new SbCampoMemo();
      justificacionEjecucion.setPreferredSize( new Dimension (200, 50) );
      justificacionEjecucion.setLongitudMaxima( 400 );
      justificacionEjecucion.setMensaje("Justificación, Medidas y Plan de Manejo.");

      efectoEjecucucion = new SbComboBox(lista);
      efectoEjecucucion.setPreferredSize( new Dimension (85, 20) );
      efectoEjecucucion.setMensaje("Efecto");
      // An index of -1 leaves the combo with no choice, so a new row starts without an effect.
      efectoEjecucucion.setSelectedIndex(-1);

      justificacionResultado = new SbCampoMemo();
      justificacionResultado.setPreferredSize( new Dimension (200,50) );
      justificacionResultado.setMensaje("Justificación, Medidas y Plan de Manejo.");
      justificacionResultado.setLongitudMaxima( 400 );

      efectoResultado = new SbComboBox(lista);
      efectoResultado.setPreferredSize( new Dimension (85,20) );
      efectoResultado.setMensaje("Efecto");
      efectoResultado.setSelectedIndex(-1);

      setAltura (52);
      // These hooks run only after every widget exists, because they reference the fields
      // directly.
      cargarDatosIniciales();
      addListeners();
      addValidaciones();
      dibujar();
    }

    protected void cargarDatosIniciales()
    {
    }

    protected void addListeners()
    {
      aspecto.addFocusListener(this);
      efectoEjecucucion.addFocusListener(this);
      efectoResultado.addFocusListener(this);

      // Item listeners drive the required-field rules in itemStateChanged; the focus listeners go
      // to the superclass handler.
      efectoEjecucucion.addItemListener(this);
      efectoResultado.addItemListener(this);

      justificacionEjecucion.addFocusListener(this);
      justificacionResultado.addFocusListener(this);
    }

    protected void addValidaciones()
    {
    }

    protected void dibujar()
    {
      add ( aspecto );
      add ( efectoEjecucucion );
      add ( justificacionEjecucion );
      add ( efectoResultado );
      add ( justificacionResultado );
    }

    public boolean validar()
    {
        SbCampo val = null;

        // An untouched new row passes without checks, so blank rows never block the form.
        if ( !isModificado() && isNuevo() )
            return true;

        Iterator e = iteratorCampos();
        while ( e.hasNext() )
        {
            val = (SbCampo) e.next();
            // The check stops at the first required field whose value is the empty string, shows
            // an alert naming it and moves focus there.
            if ( val.isRequerido() && (val.getValor ()).equals ("") )
            {
                JOptionPane.showMessageDialog(null,
                                              new StringBuffer ("El campo ").append ( val.getMensaje() ).append(" es requerido.\n").toString(),
                                              "Alerta",
                                              JOptionPane.ERROR_MESSAGE);
                ( (JComponent) val).requestFocus();
                return false;
            }
        }
        return true;
    }
    
    protected SbRegistroHSQLDB getRegistro()
    {
      RegistroEfectosAmbienteDB ca = new RegistroEfectosAmbienteDB ();

      // The effect combos are stored as codes, for example "Negativo" is saved as "N" and "No
      // Aplica" as "I".
      ca.aspecto = aspectoid;
      ca.efectoEjecucion = this.codificarAspecto(this.efectoEjecucucion.getValor());
      ca.justificacionEjecucion = this.justificacionEjecucion.getValor();

      ca.efectoResultado = this.codificarAspecto(this.efectoResultado.getValor());
      ca.justificacionResultado = this.justificacionResultado.getValor();
      ca.ID = this.Id;

      return ca;
    }

    protected void setRegistro (SbRegistroHSQLDB registro)
    {
      RegistroEfectosAmbienteDB ca = (RegistroEfectosAmbienteDB) registro;
      // When the record carries no aspect, the previously held aspectoid is kept and used for the
      // lookup below.
      if(ca.aspecto != null)
          this.aspectoid = ca.aspecto;
      Object [] campos1  = {"institucion_id", "VALOR_DEFINICION_ID"};
      Object [] valores1 = {Formulario2004.getInstitucionId(), aspectoid};
      // Looks up DESCRIPCION_VALOR_DEFINICION in FD_VALORES for the current institution and the
      // aspect key.
      String aspectoTexto = MetodosStaticos.nombreRegistroBD(campos1, valores1, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES");
      
      aspecto.setValor(aspectoTexto);
      // Stored codes are turned back into combo labels; an unknown or empty code gives "", which
      // matches no item.
      efectoEjecucucion.setSelectedItem(codificarAspecto2(ca.efectoEjecucion));
      justificacionEjecucion.setValor (ca.justificacionEjecucion);

      efectoResultado.setSelectedItem(codificarAspecto2(ca.efectoResultado));
      justificacionResultado.setValor (ca.justificacionResultado);
      this.Id = ca.ID;
    }

    /**
     * Returns "P", "N" or "I" for the three combo labels, and "" for null, empty or any other
     * text.
     */
    public String codificarAspecto(String cadena)
    {
        String aux = null;
        if (cadena != null && cadena.compareTo("") != 0 )
        {
            if (cadena.compareTo("Positivo")==0)
                aux = "P";
            else if ( cadena.compareTo("Negativo") == 0)
                aux = "N";
            else if ( cadena.compareTo("No Aplica") == 0)
                aux = "I";
            else
                aux = "";
        }
        else
            aux = "";

        return aux;
    }

    /**
     * Inverse of codificarAspecto, mapping "P", "N" and "I" back to labels and anything else to
     * "".
     */
    public String codificarAspecto2(String cadena)
    {
        String aux = null;
        if (cadena != null && cadena.compareTo("") != 0 )
        {
            if (cadena.compareTo("P")==0)
                aux = "Positivo";
            else if ( cadena.compareTo("N") == 0)
                aux = "Negativo";
            else if ( cadena.compareTo("I") == 0)
                aux = "No Aplica";
            else
                aux = "";
        }
        else
            aux = "";

        return aux;
    }

    public String getCronograma(Integer proyecto)
    {
        // Reads the semanaMeses column of PRY_PROYECTOS for the project returned by
        // Inicial.getProyectoId().
        return ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS", Inicial.getProyectoId(), "semanaMeses");
    }

    private String formatearfecha (String texto)
    {
        String aa = null;
        String mm = null;
        String dd = null;
        try
        {
            // Expects day, month and year at fixed positions, so "25/12/2004" becomes "20041225".
            aa = texto.substring(6,10);
            mm = texto.substring(3,5);
            dd = texto.substring(0,2);
        }
        catch (Exception e)
        {
            // If the text is too short, an error dialog is shown instead of an exception being
            // thrown.
            JOptionPane.showMessageDialog(null,
                                              "no se ha podido procesar el formato de fecha ingresado.",
                                              "Error",
                                              JOptionPane.ERROR_MESSAGE);
        }

      return new StringBuffer(String.valueOf(aa)).append(mm).append(dd).toString();
    }

    public void itemStateChanged (ItemEvent arg0)
    {
        SbCampo origen = (SbCampo) arg0.getSource();

        // Swing raises item events on both deselection and selection, so these rules are reapplied
        // on every change of the execution combo.
        if ( origen == efectoEjecucucion )
        {
            // A negative execution effect makes its justification and the whole result stage
            // mandatory.
            if (efectoEjecucucion.getValor().compareTo("Negativo") == 0)
            {
                justificacionEjecucion.setRequerido(true);
                efectoResultado.setRequerido(true);
                justificacionResultado.setRequerido(true);
            }
            else
            {
                justificacionEjecucion.setRequerido(false);
                // Result fields become optional only if no result effect has been chosen yet, so a
                // result the user already picked stays enforced.
                if (efectoResultado.getSelectedIndex()== -1)
                {
                    efectoResultado.setRequerido(false);
                    efectoResultado.setBackground(COLORNOENFOCADO);

                    justificacionResultado.setRequerido(false);
                }
            }


        }
        // Any item change on the result combo makes its justification mandatory, even when the
        // result is set to "Positivo".
        if ( origen == efectoResultado )
        {
            justificacionResultado.setRequerido(true);
        }

    }
}
