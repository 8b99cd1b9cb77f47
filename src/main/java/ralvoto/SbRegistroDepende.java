/*
 * Record base that adds abstract access to a dependent field and its identifier.
 */
package ralvoto;

public abstract class SbRegistroDepende extends SbRegistro 
{

    public abstract String getCampoDependeID();
    public abstract void setCampoDependeID(Integer campoDependeID);
    public abstract void setCampoDepende(String campoDepende);
}
