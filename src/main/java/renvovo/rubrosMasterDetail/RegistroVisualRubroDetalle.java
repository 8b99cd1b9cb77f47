/*
 * Shows one detail row of a budget item (rubro) under its master record. It has combos for the
 * entity and the funder, numeric amount fields and a read-only total. The constructor runs
 * cargarDatosIniciales, addListeners, addValidaciones and dibujar in that order, so the combos are
 * loaded before they are placed. getRegistro copies the widgets into a new RegistroRubrosDB, and
 * setRegistro fills the widgets back from one, keeping rubroId and detallePresupuestoId for the
 * next save. validar and its cuadro-20 check ValidarEquipos guard saving. The focus handlers fill
 * blanks, recompute the total and, through the enclosing BloqueProyectoRubrosMaestroDetalle,
 * insert rows or re-query the details of the current master.
 */
package renvovo.rubrosMasterDetail;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.rubros.RegistroRubrosDB;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ralvoto.SbPanelRegistroVisual;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbTextFieldFormato;

/**
 * Es el registro visual de presupuesto, se encarga de cargar y dibujar los
 * atributos para permitir el manejo de entidades.
 */
public class RegistroVisualRubroDetalle
    extends SbRegistroVisual implements ItemListener
{
    /**
     * Para contener la entidad.
     */
    protected Integer entidadId;

    /**
     * Para contener el <code>rubroId</code>.
     */
    protected Integer rubroId;
    
    protected Integer actividadId; 

    /**
     * Para guardar el código del detalle de presupuesto.
     */
    protected Integer detallePresupuestoId;
    /**
     * Id of the master row this detail belongs to. validar refuses to save while it is null or
     * negative, and focusGained treats -1 on a new row as a master not yet saved.
     */
    protected Integer maestroId;    
    

    protected String rolEntidadId;

    /**
     * Opciones del tipo de financiación mixta.
     */
    private String[] lista = { "", "CF", "RO" };

    /**
     * Filled from lista. It is placed on the panel and made required only for "MX" projects, and
     * getRegistro saves its value as tipoFinanciacion only in that case.
     */
    protected SbComboBox ficnanciacionMixta = null;

    /**
     * Combo con la lista de entidades financiadoras.
     */
    protected SbComboBox financiador = null;

    /**
     * Combo con la entidad a la cual se desagrega el presupuesto.
     */
    protected SbComboBox entidad = null;

    /**
     * The four amount fields are summed into total in focusLost, where a blank one is first set to
     * "0".
     */
    protected SbTextFieldFormato financiado;
    protected SbTextFieldFormato contrapartidaPropio;
    /**
     * Never added to the panel and has no focus listener, but it is still summed into total, saved
     * by getRegistro and loaded by setRegistro.
     */
    protected SbTextFieldFormato contrapartidaArriendo;
    protected SbTextFieldFormato contrapartidaCompra;

    /**
     * Read-only. It is recomputed in focusLost and loaded from rp.getTotal() in setRegistro, and
     * getRegistro does not save it. ValidarEquipos compares it with the master's quantity times
     * unit cost.
     */
    protected SbTextFieldFormato total; //Cálculado

    /**
     * Header text, set through setTextEncabezado; the equipment master subclass wraps this label
     * in its title panel.
     */
    protected JLabel jlencabezado= new JLabel("");
    
    /**
     * Constructor, crea los objetos.
     */
    public RegistroVisualRubroDetalle()
    {
        super();

        entidad = new SbComboBox();
        entidad.setMensaje("Entidad");
        entidad.setPreferredSize(new Dimension(200, 20));
        // Required, so validar stops a save while no entity is chosen.
        entidad.setRequerido(true);

        ficnanciacionMixta = new SbComboBox(lista);
        ficnanciacionMixta.setMensaje("Tipo de Financiación");
        ficnanciacionMixta.setPreferredSize(new Dimension(100, 20));

        financiador = new SbComboBox();
        financiador.setMensaje("Entidad Financiadora");
        financiador.setPreferredSize(new Dimension(200, 20));

        financiado = new SbTextFieldFormato();
        financiado.setMensaje("Financiación");
        financiado.setPreferredSize(new Dimension(100, 20));
        financiado.setPermiteComas(true);
        financiado.setLongitudMaxima(15);

        contrapartidaPropio = new SbTextFieldFormato();
        contrapartidaPropio.setMensaje("Contrapartida especie");
        contrapartidaPropio.setPreferredSize(new Dimension(100, 20));
        contrapartidaPropio.setPermiteComas(true);
        contrapartidaPropio.setLongitudMaxima(15);

        contrapartidaArriendo = new SbTextFieldFormato();
        contrapartidaArriendo.setMensaje("Contrapartida arriendo");
        contrapartidaArriendo.setPreferredSize(new Dimension(100, 20));
        contrapartidaArriendo.setPermiteComas(true);
        contrapartidaPropio.setLongitudMaxima(15);

        contrapartidaCompra = new SbTextFieldFormato();
        contrapartidaCompra.setMensaje("Contrapartida efectivo");
        contrapartidaCompra.setPreferredSize(new Dimension(100, 20));
        contrapartidaCompra.setPermiteComas(true);
        contrapartidaCompra.setLongitudMaxima(15);
        
        total = new SbTextFieldFormato();
        total.setMensaje("Financiación total");
        total.setPreferredSize(new Dimension(100, 20));
        total.setEnabled(false);
        total.setDisabledTextColor(Color.BLACK);
        jlencabezado.setPreferredSize(new Dimension(400, 20));

        setAltura(22);

        // Loading must come before dibujar so the combos already hold their options when they are
        // placed.
        cargarDatosIniciales();

        addListeners();

        addValidaciones();

        dibujar();
    }

    /**
     * Carga los combos, <b>Entidad</b> Debe cargarse según el proyecto en el
     * cual se trabaja, <b>Financiador</b> todas las entidades que participan.
     */
    protected void cargarDatosIniciales()
    {
        // Funders are read from FD_FINANCIADORAS, filtered by institution and call (convocatoria).
        // The institution itself is preselected, and focusLost restores that choice whenever the
        // funder is left empty.
        Object[] val2 = {"INSTITUCION_ID", "convocatoria_id"};
        Object[] cmp2 = {Formulario2004.getInstitucionId(),Inicial.getProyectoActual().convocatoria};
        financiador.cargarComboArchivo("FD_FINANCIADORAS", cmp2, val2);
        financiador.setIndice(Formulario2004.getInstitucionId().toString());

        // Each entry of valores lines up with the entry of campos at the same index: the current
        // project and subproject, rol.entidad joined to ent.id, and the literal 'S' against
        // PRESUPUESTO. Each option shows the role description and the entity name and is keyed by
        // rol.ID.
        Object[] valores =
        {
            Inicial.getProyectoId(),Inicial.subProyecto.getActualID(),
            "ent.id","PRESUPUESTO" };

        Object[] campos =
        { "proyectoId","subProyectoId",
	    "rol.entidad","'S'" };

        entidad.cargarComboArchivo("pry_roles_entidades rol, pry_entidades ent",
                                  "rol.ID,  descripcionrol||' : '||ent.descripcion DESCRIPCION",valores,campos,"ID");
    }

    /**
     * Establece los escuchadores de los objetos
     */
    protected void addListeners()
    {
        // These registrations make focusLost and focusGained below run for each listed field.
        financiado.addFocusListener(this);
        contrapartidaPropio.addFocusListener(this);
        contrapartidaCompra.addFocusListener(this);
        ficnanciacionMixta.addFocusListener(this);
        financiador.addFocusListener(this);
        entidad.addFocusListener(this);

    }

    /**
     * Pone las validaciones de los atributos.
     */
    protected void addValidaciones()
    {

    }

    /**
     * Coloca los campos en el panel; el tipo de financiación solo se muestra
     * en proyectos de financiación mixta.
     */
    protected void dibujar()
    {
        add(entidad);
        add(contrapartidaPropio);
        add(contrapartidaCompra);
        // For mixed-funding ("MX") projects, the funder and the financing type become mandatory
        // and the type combo is shown; for any other project the type combo stays off the panel.
        if(Inicial.getProyectoActual().financiacion.compareTo("MX")==0)
        {
            financiador.setRequerido(true);
            ficnanciacionMixta.setRequerido(true);
            add(ficnanciacionMixta);
        }
        add(financiador);
        add(financiado);
        add(total);
    }

    /**
     * Determina si el objeto esta en condición de ser salvado, ya sea
     * insertando o actualizando.
     */
    public boolean validar()
    {
        // A new row the user never touched passes without checks, so an empty trailing row does
        // not block saving.
        if (!(isModificado()) && isNuevo())
        {
            return true;
        }

        SbCampo val;
        // Stops at the first required field whose value is empty, shows its name and moves focus
        // to it.
        for (Iterator e = iteratorCampos(); e.hasNext();)
        {
            val = (SbCampo)e.next();
            if (val.isRequerido() && val.getValor().equals(""))
            {
                JOptionPane.showMessageDialog(null,
                                              "El campo " + val.getMensaje() +
                                              " es requerido.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
                ((JComponent)val).requestFocus();
                return false;
            }
        }

        // A detail cannot be saved without a stored master, which must have a non-negative id.
        if (maestroId == null || maestroId.intValue() < 0)
        {
            JOptionPane.showMessageDialog(null,
                                          "Primero debe crear un Maestro para poder guardar detalles,\n o verifique que el maestro al cual intenta asociar este detalle ya fue salvado.\n",
                                          "Alerta", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        else 
        {
            // For cuadro-20 items, the total must equal the master's quantity times unit cost.
            if(!ValidarEquipos())
            {
                  JOptionPane.showMessageDialog(null,
                          "El valor total del rubro no es igual al\n"+"total de multiplicar la cantidad por el costo unitario.\n",
                          "Alerta", JOptionPane.ERROR_MESSAGE);
                financiado.requestFocus();
                return false;
            }
            //Valida especie
            long especie = Long.parseLong(contrapartidaPropio.getValor());
            // Zero is allowed, but a positive amount below 10000 is rejected: 5000 fails, while 0
            // and 10000 pass. The same rule applies to the two checks below. Each value is parsed
            // as a long, which relies on focusLost having turned blanks into "0".
            if(especie >0 && especie <10000)
            {
                JOptionPane.showMessageDialog(null,
                                              "El valor especie no debe ser menor a 10.000\n", "Alerta", JOptionPane.ERROR_MESSAGE);
                contrapartidaPropio.requestFocus();
                return false;
            }
            //Valida dinero
            long efectivo = Long.parseLong(contrapartidaCompra.getValor());
            if(efectivo >0 && efectivo <10000)
            {
                JOptionPane.showMessageDialog(null,
                                              "El valor dinero no debe ser menor a 10.000\n", "Alerta", JOptionPane.ERROR_MESSAGE);
                contrapartidaCompra.requestFocus();
                return false;
            }
            //Valida financiado
            long finan = Long.parseLong(financiado.getValor());
            if(finan >0 && finan <10000) 
            {
                JOptionPane.showMessageDialog(null,
                                              "El valor financiado no debe ser menor a 10.000\n", "Alerta", JOptionPane.ERROR_MESSAGE);
                financiado.requestFocus();
                return false;
            }
            
        }
        return true;
    }
    
    /**
     * Para rubros del cuadro 20, verifica que el total registrado coincida con
     * la cantidad por el costo unitario del maestro.
     */
    private boolean ValidarEquipos()
    {
        
        
        // With no budget-line id there is no cuadro to look up, so the check passes.
        if (detallePresupuestoId == null || detallePresupuestoId.intValue() <= 0)
        {
            return true;
            
        }
        
        String cuadro="";
        
        Object[] campos1 =
            {"institucion_ID","cuadro_presupuesto_id","convocatoria_id"};
            Object[] valores1 =
            {
               Formulario2004.getInstitucionId(),
               detallePresupuestoId, Inicial.getProyectoActual().convocatoria
               };
            // Reads the CUADRO column of FD_RUBROS for this institution, budget line and call;
            // only cuadro "20" gets the quantity check.
            cuadro = MetodosStaticos.nombreRegistroBD(campos1, valores1, "CUADRO", "FD_RUBROS");
            
        
        if(cuadro.compareTo("20")==0)
        {
            ResultSet result = null;
            try
            {
                // Reads the master's quantity and unit cost by maestroId; if the query finds no
                // master row, the check passes.
                result = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia("Select cantidad1, costounitario1 from pry_rubros_maestro Where id=" + maestroId);
                if(!result.next())
                {
                    return true;
                }
                long cant = 0;
                long cu   = 0;
                
                long total_desc = 0;
                long total_regi = 0;
                
                // A null or empty quantity or unit cost counts as 0, which makes the product 0,
                // and the check then passes.
                if(result.getObject("cantidad1") !=null && result.getObject("cantidad1").toString().compareTo("")!=0)
                {
                    cant = Long.parseLong(result.getObject("cantidad1").toString());
                }
                if(result.getObject("costounitario1") !=null && result.getObject("costounitario1").toString().compareTo("")!=0)
                {
                    cu   = Long.parseLong(result.getObject("costounitario1").toString());
                }
                
                // Example: quantity 3 and unit cost 1500000 give 4500000, so the total field must
                // read exactly 4500000. An empty total, or a product of 0, skips the comparison.
                total_desc = cant*cu;
                if( total_desc>0 && total.getValor()!=null && total.getValor().compareTo("")!=0)
                {
                    total_regi = Long.parseLong(total.getValor());
                }
                else
                {
                    return true;
                }
               if(total_desc == total_regi)
               {
                 return true;
               }
               else
               {
                  result.close();
                  result = null;
                  return false;
               }
               
            }
            catch (ConexionHsqldbException e)
            {
                // Database errors are printed and treated as a pass, so they never block saving.
                e.printStackTrace();
                return true;
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                return true;
            }
        }
        
        return true;
    }

    /**
     * Obtiene el objeto <code>RegistroRubrosDB</code> con la infromación cargada en
     * la clase.
     */
    protected SbRegistroHSQLDB getRegistro()
    {
        // Builds a new record on each call.
        RegistroRubrosDB rp = new RegistroRubrosDB();

        rp.financiado = financiado.getValor();
        rp.contrapartidaPropio = contrapartidaPropio.getValor();
        rp.contrapartidaCompra = contrapartidaCompra.getValor();
        rp.contrapartidaArriendo= contrapartidaArriendo.getValor();
        rp.financiadorId = new Integer(financiador.getActualID());

        //Si es mixta, se graba la información del tipo de rubro que se va a utilizar
        if(Inicial.getProyectoActual().financiacion.compareTo("MX")==0)
        {
           // Mixed projects store the type chosen in the combo; any other project stores its own
           // financing code.
           rp.tipoFinanciacion = ficnanciacionMixta.getValor();
        }
        else if(Inicial.getProyectoActual().financiacion != null)
        {
            rp.tipoFinanciacion = Inicial.getProyectoActual().financiacion;
        }
        
        rp.entidadId = new Integer(entidad.getActualID());
        rp.detallePresupuestoId = detallePresupuestoId;
        Object[] campos =
        { "institucion_ID","cuadro_presupuesto_id" };
        Object[] valores =
        { Formulario2004.getInstitucionId(),detallePresupuestoId };
        // The rubro name is the RUBRO column of FD_RUBROS, found by institution and budget-line
        // id.
        rp.rubro = MetodosStaticos.nombreRegistroBD(campos, valores, "RUBRO", "FD_RUBROS");

        // Finds the role of the chosen entity; its description is read from FD_VALORES only when
        // the role is non-empty.
        rp.rolEntidadId = MetodosStaticos.role(new Integer(entidad.getActualID()));

        if (rp.rolEntidadId != null && rp.rolEntidadId.compareTo("") != 0)
        {
            Object[] campos1 =
            { "institucion_ID","VALOR_DEFINICION_ID" };
            Object[] valores1 =
            { Formulario2004.getInstitucionId(),rp.rolEntidadId };
            rp.rolEntidadtexto = MetodosStaticos.nombreRegistroBD(campos1, valores1, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES");
        }
        // rubroId and maestroId come from setRegistro and the setters, and they tie the record to
        // its stored row and its master.
        rp.ID = rubroId;
        rp.maestroId = maestroId;
        return rp;
    }
    
    
    /**
     * Dibuja los valores cargador al registroHsql a las diferentes componentes que vienen
     * en el formulario
     * @param registro Contiene los valores a ubicar en las diferentes componentes del formulario
     */
    protected void setRegistro(SbRegistroHSQLDB registro)
    {
        RegistroRubrosDB rp = (RegistroRubrosDB)registro;
        
        // Loads a stored record into the widgets. The funder and entity combos keep their current
        // choice when the stored id is null.
        ficnanciacionMixta.setSelectedItem(rp.tipoFinanciacion);
        
        if (rp.financiadorId != null && rp.financiadorId.toString().compareTo("") != 0)
            financiador.setIndice(rp.financiadorId.toString());
        
        if (rp.entidadId != null && rp.entidadId.toString().compareTo("") != 0)
            entidad.setIndice(rp.entidadId.toString());
        financiado.setValor(rp.financiado);
        contrapartidaPropio.setValor(rp.contrapartidaPropio);
        contrapartidaArriendo.setValor(rp.contrapartidaArriendo);
        contrapartidaCompra.setValor(rp.contrapartidaCompra);
        total.setValor(new StringBuffer().append(rp.getTotal()).toString());
        // Keeps the loaded ids so the next getRegistro refers to the same row and budget line.
        rubroId = rp.ID;
        
        detallePresupuestoId = rp.detallePresupuestoId;
    }

    public void limpiarCargar()
    {
        super.limpiarCargar();
        // Also clears the rent amount, which is never placed on the panel, and the computed total.
        contrapartidaArriendo.setValor("");
        total.setValor("");
    }

    public void limpiar()
    {
        super.limpiar();
    }

    public void focusLost(FocusEvent arg0)
    {
        // Blank amounts become "0", so the sum below and the parsing in validar get numbers.
        if (contrapartidaPropio.getValor().compareTo("") == 0)
        {
            contrapartidaPropio.setValor("0");
        }
        if (financiado.getValor().compareTo("") == 0)
        {
            financiado.setValor("0");
        }
        if (contrapartidaArriendo.getValor().compareTo("") == 0)
        {
            contrapartidaArriendo.setValor("0");
        }
        if (contrapartidaCompra.getValor().compareTo("") == 0)
        {
            contrapartidaCompra.setValor("0");
        }

        if (financiador.getValor().compareTo("") == 0)
        {
            financiador.setIndice(Formulario2004.getInstitucionId().toString());
        }
        try
        {
            // Example: 2000000 + 500000 + 0 + 300000 gives 2800000. If any value is not a plain
            // int, such as one above 2147483647, the exception is swallowed and the previous total
            // stays.
            total.setValor(new Integer(Integer.parseInt(financiado.getValor()) +
                                       Integer.parseInt(contrapartidaPropio.getValor()) +
                                       Integer.parseInt(contrapartidaArriendo.getValor()) +
                                       Integer.parseInt(contrapartidaCompra.getValor())
                            ).toString());
        }
        catch (NumberFormatException e)
        {

        }

        // Marks the four amount fields as modified after defaulting, even when the user typed
        // nothing.
        contrapartidaArriendo.setModificado(true);
        contrapartidaCompra.setModificado(true);
        contrapartidaPropio.setModificado(true);
        financiado.setModificado(true);

        // If the row has changes and focus has left it, the enclosing block inserts; this requires
        // the block to be a BloqueProyectoRubrosMaestroDetalle.
        if (isModificado() && !isEnfocado())
        {
            System.out.println("++++++++++++++++++++entro al focus lost");
            BloqueProyectoRubrosMaestroDetalle aux = (BloqueProyectoRubrosMaestroDetalle)this.
                getBloque();
            aux.insertar();

        }

        super.focusLost(arg0);

    }

	/**
	 * Establece el <code>detallePresupuestoId</code>.
	 * @param detallePresupuestoId <code>Integer</code> nuevo.
	 */
	public void setDetallePresupuesto(Integer detallePresupuestoId) 
	{
		this.detallePresupuestoId=detallePresupuestoId;
	}
	
	public String getTextEncabezado()
  {
      return jlencabezado.getText();
  }
	public void setTextEncabezado(String titulo)
	{
	    jlencabezado.setText(titulo);
	}
	
	/**
	 * Establece el <code>actividadId</code>.
	 * @param actividadId <code>Integer</code> nuevo.
	 */
	public void setActividadId(Integer actividadId)
	{
		this.actividadId=actividadId;
	}

    public void itemStateChanged(ItemEvent arg0)
    {
        
        
    }
    
    
    
    public void focusGained(FocusEvent arg0)
    {

        BloqueProyectoRubrosMaestroDetalle aux = (BloqueProyectoRubrosMaestroDetalle)this.
        getBloque();
        // The panel that holds this row is taken as the fifth ancestor in the Swing hierarchy; its
        // name tells the block which panel is active.
        SbPanelRegistroVisual aux2 = (SbPanelRegistroVisual)getParent().getParent().getParent().getParent().getParent();

        int posicionActual=getPosicion();
        System.out.println("Mi posicion: "+posicionActual);
        
        
        // When the block's current record is a master, the block switches to this detail panel and
        // re-queries the details for this master, project and subproject, then restores this row's
        // position.
        if(aux.getRegistrodb() instanceof RegistroRubroMaestroDB)
        {
            aux.setPanelActual(aux2.getNombre());
            Object[] vals = new Object[]{maestroId, Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
            Object[] noms = new Object[]{"maestroId","proyectoId","subProyectoId"};
            aux.consultar2(noms,vals);
            setPosicion(posicionActual);
        }

        
        // A new row whose master id is -1 first makes the block insert and move to the last
        // record. It then runs the same re-query and restores this row's position.
        if(this.isNuevo() && maestroId.intValue() == -1)
        {
            aux.insertar();
            aux.irUltimo();
            
            aux.setPanelActual(aux2.getNombre());
            Object[] vals = new Object[]{maestroId, Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
            Object[] noms = new Object[]{"maestroId","proyectoId","subProyectoId"};
            aux.consultar2(noms,vals);
            setPosicion(posicionActual);
        }

        // The parent's focus handling runs only after the block has been re-queried.
        super.focusGained(arg0);
    }

	public Integer getMaestroId() 
	{
		return maestroId;
	}


	public void setMaestroId(Integer maestroId) 
	{
		this.maestroId = maestroId;
	}
    
}
