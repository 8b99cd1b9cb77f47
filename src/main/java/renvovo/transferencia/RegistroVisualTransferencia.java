/*
 * Builds the Swing editing panel for a single transfer: an objective memo, a centre combo, a
 * contact field, a technological-network combo and an observations memo, laid out on a
 * GridBagLayout. It also adds a button that opens the products-to-transfer window. The constructor
 * creates the widgets, then calls cargarDatosIniciales, addListeners, addValidaciones and dibujar
 * in that order, so the combos are filled before drawing. getRegistro and setRegistro copy values
 * between the widgets and a RegistroTransferenciaDB. The ID stored by setRegistro is what the
 * button and the block's delete check rely on.
 */
package renvovo.transferencia;

import renvovo.Formulario2004;
import renvovo.productosATransferir.ProductosATransferir;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;

public class RegistroVisualTransferencia extends SbRegistroVisual implements ActionListener{
  
  private SbLabel              Lobjetivo  =null;
  private SbLabel              Lcentro   = null;
  private SbLabel              Lcontacto    = null;
  private SbLabel              Lobservaciones  = null;
  private SbLabel              LConcertado  = null;
  private SbLabel              Lredtecno  = null;
  
  private SbCampoMemo          objetivo = null;
  private SbComboBox           centro  = null;
  private SbTextField          contacto    = null;
  private SbCampoMemo          observaciones  = null;
  
  private JPanel              destinatarios =null;
  private SbComboBox          redtecno=null;
 
  /**
   * The button's action listener is this panel; see actionPerformed.
   */
  private JButton detalles= new JButton("Productos a Transferir");
   
  /**
   * Assigned only in setRegistro. It stays null until a record is loaded, which makes
   * BloqueTransferencia skip deletion.
   */
  private Integer TransferenciaID;
  
  private GridBagConstraints constraint = null;
  
  private Integer redId;
  
  
  public RegistroVisualTransferencia ( )
  {
  	
    destinatarios= new JPanel();
    destinatarios.setPreferredSize(new Dimension(400,80));
    destinatarios.setLayout(null);

		setLayout ( new GridBagLayout ( ) );
		constraint = new GridBagConstraints ( );
		
    Lobjetivo = new SbLabel("Objetivo :" );
    Lobjetivo.setPreferredSize( new Dimension(65,20));
    Lobjetivo.setHorizontalAlignment(SbLabel.RIGHT);
    objetivo = new SbCampoMemo ( );
    objetivo.setMensaje("Objetivo");
    // objetivo is the only field marked required here, so validar can reject a form only for an
    // empty objective.
    objetivo.setRequerido(true);
    objetivo.setLongitudMaxima (400);
  	objetivo.setPreferredSize(new Dimension(400,60));

    Lcentro = new SbLabel("Centro :" );
    Lcentro.setPreferredSize(new Dimension(80,20));
    Lcentro.setHorizontalAlignment ( SbLabel.RIGHT ) ;
    centro = new SbComboBox ( );
    centro.setPreferredSize(new Dimension(400,20));
    centro.setMensaje ( "Centro" );

    
    Lcontacto = new SbLabel ( "Contacto :" );
    Lcontacto.setPreferredSize ( new Dimension(80,20) );
    Lcontacto.setHorizontalAlignment ( SbLabel.RIGHT ) ;
    contacto =new SbTextField ( );
    contacto.setPreferredSize(new Dimension(400,20));
    contacto.setLongitudMaxima ( 100 ) ;
    contacto.setMensaje("Contacto");

    
    Lobservaciones = new SbLabel("Observaciones :" );
    Lobservaciones.setPreferredSize( new Dimension(100,20));
    Lobservaciones.setHorizontalAlignment(SbLabel.RIGHT);
    observaciones = new SbCampoMemo ( );
    observaciones.setMensaje ( "Observaciones" );
    observaciones.setLongitudMaxima ( 400 ) ;
  		observaciones.setPreferredSize(new Dimension(400,60));

    
    LConcertado = new SbLabel ("Si este plan está concertado con el SENA, especifique con quién :");
    LConcertado.setPreferredSize(new Dimension(405,40));

    
    Lredtecno = new SbLabel ("Red Tecnológica : ");
    addLabels(Lredtecno);
    redtecno = new SbComboBox ( );
    redtecno.setPreferredSize(new Dimension(400,20));
    redtecno.setMensaje("Red Tecnológica");
   
    setAltura(22);
    unico = true;

    cargarDatosIniciales();
    addListeners();
    addValidaciones();
    dibujar();
    
  }

  protected void cargarDatosIniciales()
  {
    Object valdef[]=null;
    Object subind[]=null;
  	// valdef[i] is the value for column subind[i]. The single quotes are part of the value string.
  	// Rows are shown by NOMBRE_DEPENDENCIA.
  	valdef = new Object[] { "'C'", Formulario2004.getInstitucionId() };
    subind = new Object[] { "VALOR_DEFINICION", "INSTITUCION_ID" };
    centro.cargarComboArchivo ("FD_DEPENDENCIAS", valdef, subind
    			, "NOMBRE_DEPENDENCIA" );
    // Index -1 leaves the combo with no selection, so no centre is preselected.
    centro.setSelectedIndex(-1);
      
      //carga red tecnologica-->sale de FD_VALORES
      Object vals[] = { "'REDTEC'", Formulario2004.getInstitucionId() };
      Object camp[] = { "TIPO_DEFINICION", "INSTITUCION_ID" };
      // The network combo is filled the same way, from FD_VALORES rows whose TIPO_DEFINICION is
      // the quoted REDTEC for the current institution, shown by VALOR_DEFINICION.
      redtecno.cargarComboArchivo ( "FD_VALORES", vals, camp,	"VALOR_DEFINICION" );
    	redtecno.setSelectedIndex(-1);

  }

  protected void addListeners ( )
  {
  	// Focus events from every editable field go to this panel's inherited handling, while the
  	// button uses the ActionListener implemented below.
  	objetivo.addFocusListener( this );
    centro.addFocusListener( this );
    contacto.addFocusListener( this );
    observaciones.addFocusListener( this );
    detalles.addActionListener(this);
    redtecno.addFocusListener(this);
  }

  protected void addValidaciones ( )
  {

  }

  protected void dibujar ( )
  {
			
  	// One GridBagConstraints object is reused for every add, so anchor, insets and gridwidth carry
  	// over until they are reset. The insets set here apply to every later component.
  	constraint.gridx = 0;
    constraint.gridy = 0;
    constraint.anchor = GridBagConstraints.LINE_END;
    constraint.insets = new Insets ( 0, 10, 5, 10 );
    add ( new SbLabel ( "Transferencia" ), constraint );
    
    constraint.gridx = 0;
    constraint.gridy = 1;
    add ( new SbLabel ( " " ), constraint );
       
    constraint.gridx = 0;
    constraint.gridy = 2;
    constraint.anchor = GridBagConstraints.LINE_END;
    add ( Lobjetivo, constraint );
    
    constraint.gridx = 1;
    constraint.gridy = 2;
    constraint.anchor = GridBagConstraints.FIRST_LINE_END;
    add ( objetivo, constraint );
    
    constraint.gridx = 0;
    constraint.gridy = 3;
    constraint.anchor = GridBagConstraints.LAST_LINE_START;
    // gridwidth 2 lets the long concertado label span both the label and field columns. It is set
    // back to 1 for the next row.
    constraint.gridwidth = 2;
    add ( LConcertado, constraint );

    constraint.gridx = 0;
    constraint.gridy = 4;
   	constraint.gridwidth = 1;
    constraint.anchor = GridBagConstraints.FIRST_LINE_END;
    add ( Lcentro, constraint );
    
    constraint.gridx = 1;
    constraint.gridy = 4;
    add ( centro, constraint );
    
    constraint.gridx = 0;
    constraint.gridy = 5;
    add ( Lcontacto, constraint );
    
    constraint.gridx = 1;
    constraint.gridy = 5;
    add ( contacto, constraint );

    constraint.gridx = 0;
    constraint.gridy = 6;
   	constraint.gridwidth = 1;
    constraint.anchor = GridBagConstraints.FIRST_LINE_END;
    add ( Lredtecno, constraint );
    
    constraint.gridx = 1;
    constraint.gridy = 6;
   	// This gridwidth of 3 and the FIRST_LINE_START anchor are still in effect when the
   	// observaciones label and memo are added in row 7.
   	constraint.gridwidth = 3;
    constraint.anchor = GridBagConstraints.FIRST_LINE_START;
    redtecno.setPreferredSize(new Dimension(400,20));
    add ( redtecno, constraint );
    
    constraint.gridx = 0;
    constraint.gridy = 7;
    add ( Lobservaciones, constraint );
    
    constraint.gridx = 1;
    constraint.gridy = 7;
    add ( observaciones, constraint );
    
    constraint.gridx = 0;
    constraint.gridy = 8;
    // The button spans both columns and is centred under the fields.
    constraint.gridwidth=2;
    constraint.anchor = GridBagConstraints.CENTER;
    add ( detalles, constraint );

  }

  public boolean validar()
  {
    // A new record that was never edited passes without any checks.
    if ( !isModificado() && isNuevo() )
      return true;
    Iterator e = iteratorCampos();
    SbCampo val;
    while ( e.hasNext() )
    {
      val = ( SbCampo ) e.next();
      // The first required field holding an empty string stops the loop. Its message is shown and
      // focus moves to it.
      if ( val.isRequerido() && val.getValor().equals ( "" ) )
      {
        String mensaje = "El campo " + val.getMensaje() + " es requerido.\n";
        JOptionPane.showMessageDialog ( null, mensaje, "Alerta", JOptionPane.ERROR_MESSAGE );
        ( ( JComponent ) val ).requestFocus();
        return false;
      }
    }
    return true;
  }

  public void limpiar()
  {
    super.limpiar();
  }

  protected SbRegistroHSQLDB getRegistro()
  {
    // The combos' selected IDs are converted to Integer. pl.ID carries the ID loaded by
    // setRegistro, which is null when nothing has been loaded.
    RegistroTransferenciaDB pl = new RegistroTransferenciaDB();

    pl.Objetivo = objetivo.getValor();
    pl.Centro=Integer.valueOf(centro.getActualID());
    pl.Contacto=contacto.getValor();
    pl.Observaciones=observaciones.getValor();
    pl.ID=TransferenciaID;
    pl.red_id=Integer.valueOf(redtecno.getActualID());
    return pl;
  }

  protected void setRegistro ( SbRegistroHSQLDB pl )
  {
    RegistroTransferenciaDB tranf = ( RegistroTransferenciaDB ) pl;
    objetivo.setValor ( tranf.Objetivo );
    // The combos are positioned by the string form of the stored IDs. A null Centro or red_id
    // throws NullPointerException at toString.
    centro.setIndice(tranf.Centro.toString());
    contacto.setValor ( tranf.Contacto );
    observaciones.setValor ( tranf.Observaciones );
    TransferenciaID = tranf.ID;
    redtecno.setIndice(tranf.red_id.toString());
    this.redId=tranf.red_id;
  }

  public void actionPerformed(ActionEvent arg0)
  {
		if(arg0.getSource()==detalles)
		{
		  // Clicking the button on a new, untouched record does nothing. Otherwise the block must
		  // validate, then the block's insertar is called before the products window opens with
		  // the current TransferenciaID.
		  if(isModificado() || !isNuevo())
		  {	
			  if(getBloque().validar())
			  {
			  	getBloque().insertar();
			  	new ProductosATransferir("",getBloque().getForma(),this.TransferenciaID);
			  }
			}
		}
  }
  
  	/**
  	 * BloqueTransferencia.eliminar reads this value to decide whether a stored record exists to
  	 * delete.
  	 */
  	public Integer getTransferenciaID()
	{
		return this.TransferenciaID;
	}
}
